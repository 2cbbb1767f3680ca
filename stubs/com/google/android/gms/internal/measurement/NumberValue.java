// Smallest declaration of the Firebase measurement SDK's number value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class NumberValue implements MeasurementValue {
    public NumberValue(Double value) {
    }
}

// Smallest declaration of the Firebase measurement SDK's boolean value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class BooleanValue implements MeasurementValue {
    public BooleanValue(Boolean value) {
    }
}

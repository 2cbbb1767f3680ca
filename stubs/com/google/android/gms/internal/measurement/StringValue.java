// Smallest declaration of the Firebase measurement SDK's string value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class StringValue implements MeasurementValue {
    public StringValue(String value) {
    }
}

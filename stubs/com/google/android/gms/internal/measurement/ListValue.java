// Smallest declaration of the Firebase measurement SDK's list value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class ListValue implements MeasurementValue {
    public int length() {
        return 0;
    }

    public void set(int index, MeasurementValue value) {
    }
}

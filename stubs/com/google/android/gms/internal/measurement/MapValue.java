// Smallest declaration of the Firebase measurement SDK's map value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class MapValue implements MeasurementValue {
    public void put(String key, MeasurementValue value) {
    }
}

// Smallest declaration of the Firebase measurement SDK's value type (library code no job reaches).
package com.google.android.gms.internal.measurement;

public interface MeasurementValue {
    MeasurementValue UNDEFINED = new StringValue("undefined");
    MeasurementValue NULL = new StringValue("null");
    MeasurementValue EMPTY = new StringValue("");
}

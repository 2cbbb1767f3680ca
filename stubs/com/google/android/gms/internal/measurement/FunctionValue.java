// Smallest declaration of the Firebase measurement SDK's function value (library code no job reaches).
package com.google.android.gms.internal.measurement;

import java.util.List;

public class FunctionValue implements MeasurementValue {
    public FunctionValue(String name, List<MeasurementValue> params) {
    }
}

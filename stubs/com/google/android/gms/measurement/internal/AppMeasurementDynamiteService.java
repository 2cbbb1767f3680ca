// Smallest declaration: the invented name for the analytics SDK's dynamite service (inlined library code no job reaches).
package com.google.android.gms.measurement.internal;

import app.connection.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost D;
}

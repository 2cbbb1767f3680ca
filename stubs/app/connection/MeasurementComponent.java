// Smallest declaration: the invented name for the analytics SDK's component (inlined library code no job reaches).
package app.connection;

import android.content.Context;

public class MeasurementComponent {
    public Context getContext() { return null; }

    public Object getClock() { return null; }

    public MeasurementLogger getLogger() { return new MeasurementLogger(); }
}

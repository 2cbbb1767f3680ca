// Smallest declaration: the invented name for the analytics SDK's service binder (inlined library code no job reaches).
package app.connection;

public class MeasurementBinder {
    public MeasurementManager manager;
}

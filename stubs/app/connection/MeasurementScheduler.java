// Smallest declaration: the invented name for the analytics SDK's scheduler (inlined library code no job reaches).
package app.connection;

public class MeasurementScheduler {
    public void post(Runnable task) { }
}

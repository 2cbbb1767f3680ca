// Smallest declaration: the invented name for the analytics SDK's host (inlined library code no job reaches).
package app.connection;

public class k0_2 {
    public MeasurementLogger L;
    public MeasurementScheduler M;

    public static void k(Object component) { }
}

// Smallest declaration: the invented name for the analytics SDK's service host (inlined library code no job reaches).
package measurement;

public final class AppMeasurementService {
    public MeasurementLogger logger;
    public MeasurementFlags flags;
    public TaskExecutor executor;

    public static void ensureInit(Object component) { }
}

// Smallest declaration: the invented name for the analytics SDK's host (inlined library code no job reaches).
package app.connection;

public class MeasurementHost {
    public MeasurementLogger logger;
    public MeasurementConfig config;
    public MeasurementPrefs preferences;
    public BehaviourSelectedListener behaviour;
    public Object clock;
    public TaskExecutor executor;
    public ExpandedPlayerFragment utils;
    public Boolean measurementEnabled;

    public static void ensureRunning(Object component) { }

    public static void ensureInitialized(Object component) { }

    public static void ensureStarted(Object component) { }

    public boolean isEnabled() { return false; }

    public ServiceConnector getConnector() { return null; }
}

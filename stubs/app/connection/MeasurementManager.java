// Smallest declaration: the invented name for the analytics SDK's manager (inlined library code no job reaches).
package app.connection;

public class MeasurementManager {
    public DataStore store;
    public String lastAppId;
    public ScreenInfo lastScreen;

    public void checkInitialized() { }

    public static void requireInitialized(Object component) { }

    public Object lookupSettings(String appId) { return null; }

    public ConsentState getConsentState(String appId) { return new ConsentState(); }

    public Instance resolveInstance(AppMetadata metadata) { return new Instance(); }

    public MeasurementLogger getLogger() { return new MeasurementLogger(); }

    public Worker getWorker() { return new Worker(); }

    public static final class Instance {
        public String getAppInstanceId() { return null; }
    }

    public static final class Worker {
        public void checkOnWorkerThread() { }
    }
}

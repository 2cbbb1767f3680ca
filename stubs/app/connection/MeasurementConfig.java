// Smallest declaration: the invented name for the analytics SDK's config (inlined library code no job reaches).
package app.connection;

public class MeasurementConfig {
    public boolean isFlagEnabled(String appId, Flag flag) { return false; }

    public boolean shouldResetSession() { return false; }
}

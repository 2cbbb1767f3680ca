// Smallest declaration: the invented name for the analytics SDK's flags (inlined library code no job reaches).
package measurement;

public final class MeasurementFlags {
    public static final Object TRIGGERS_ENABLED = new Object();
    public static final Object BATCHES_ENABLED = new Object();

    public boolean isEnabled(String appId, Object flag) { return false; }
}

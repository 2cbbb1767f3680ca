// Smallest declaration: the invented name for the analytics SDK's flags (inlined library code no job reaches).
package app.connection;

public class MeasurementFlags {
    public static final Flag sessionResetFlag = new Flag();
    public static final Flag triggerUriRetryFlag = new Flag();
}

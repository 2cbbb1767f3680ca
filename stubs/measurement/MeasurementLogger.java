// Smallest declaration: the invented name for the analytics SDK's logger (inlined library code no job reaches).
package measurement;

public final class MeasurementLogger {
    public final Log errorLog = new Log();
    public final Log debugLog = new Log();

    public static final class Log {
        public void log(String message) { }
    }
}

// Smallest declaration: the invented name for the analytics SDK's logger (inlined library code no job reaches).
package app.connection;

public class MeasurementLogger {
    public final Level error = new Level();
    public final Level verbose = new Level();
    public final Level debug = new Level();

    public static final class Level {
        public void log(String message) { }

        public void logValue(Object value, String message) { }

        public void logWithValue(Object value, String message) { }
    }
}

// Smallest declaration: the invented name for OkHttp's TaskLogger (inlined library code no job reaches).
package app.log;

import app.executor.Task;
import app.executor.TaskEntry;

public class Tracer {
    public static void trace(Task task, TaskEntry queue, String message) { }

    public static String formatDuration(long nanos) { return nanos + " ns"; }
}

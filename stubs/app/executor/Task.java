// Smallest declaration: the invented name for OkHttp's internal concurrent Task (inlined library code no job reaches).
package app.executor;

public class Task {
    public TaskEntry entry;
}

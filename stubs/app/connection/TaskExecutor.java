// Smallest declaration: the invented name for the analytics SDK's worker (inlined library code no job reaches).
package app.connection;

public class TaskExecutor {
    public void post(Runnable task) { }
}

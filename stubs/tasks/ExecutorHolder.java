// Smallest declaration of Play services tasks' immediate executor (library code no job reaches).
package tasks;

import executors.TaskExecutor;

public final class ExecutorHolder {
    public static final TaskExecutor IMMEDIATE = Runnable::run;
}

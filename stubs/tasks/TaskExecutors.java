// Smallest declaration of Play services' TaskExecutors (library code no job reaches).
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor DIRECT = Runnable::run;
}

// Smallest declaration of Play services tasks' Tasks.call runnable (library code no job reaches).
package runners;

import java.util.concurrent.Callable;

import tasks.PendingTask;

public class TaskRunner implements Runnable {
    public TaskRunner(PendingTask task, Callable callable, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}

// Smallest declaration of Play services tasks' Continuation (library code no job reaches).
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task);
}

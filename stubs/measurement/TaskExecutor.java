// Smallest declaration: the invented name for the analytics SDK's worker (inlined library code no job reaches).
package measurement;

public interface TaskExecutor {
    void execute(Runnable task);
}

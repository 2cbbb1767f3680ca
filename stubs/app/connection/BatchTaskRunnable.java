// Smallest declaration: the invented name for an analytics SDK task (inlined library code no job reaches).
package app.connection;

public class BatchTaskRunnable implements Runnable {
    public BatchTaskRunnable(Object owner, int kind) { }

    @Override
    public void run() { }
}

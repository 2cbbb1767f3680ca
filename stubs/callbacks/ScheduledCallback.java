// Smallest declaration: the invented name for the analytics SDK's scheduled task (inlined library code no job reaches).
package callbacks;

public class ScheduledCallback implements Runnable {
    public ScheduledCallback(Object scheduler, Object component, int kind, boolean flag) { }

    @Override
    public void run() { }
}

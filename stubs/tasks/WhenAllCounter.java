// Smallest declaration of Play services tasks' whenAll counter (library code no job reaches).
package tasks;

public class WhenAllCounter implements CompletionListener {
    public WhenAllCounter(int count, PendingTask task) {
    }
}

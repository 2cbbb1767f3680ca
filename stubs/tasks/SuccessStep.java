// Smallest declaration of Play services' SuccessContinuation (library code no job reaches).
package tasks;

public interface SuccessStep {
    PendingTask handleCrashReports(Object value);
}

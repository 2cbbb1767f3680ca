// Smallest declaration of kotlinx.coroutines' CompletedExceptionally (library code no job reaches).
package coroutines;

public class FailedResult {
    public final Throwable cause;

    public FailedResult(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}

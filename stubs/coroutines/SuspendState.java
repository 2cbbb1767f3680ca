// Smallest declaration of kotlin's COROUTINE_SUSPENDED marker (library code no job reaches).
package coroutines;

public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = new Object();
}

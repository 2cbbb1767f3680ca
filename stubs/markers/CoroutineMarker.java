// Smallest declaration of Kotlin's COROUTINE_SUSPENDED marker (library code no job reaches).
package markers;

public final class CoroutineMarker {
    public static final Object COROUTINE_SUSPENDED = new Object();
}

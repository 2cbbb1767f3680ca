// Smallest declaration of kotlin's CoroutineContext (a type only).
package coroutine;

public interface WorkContext {
}

// Smallest declaration of kotlinx.coroutines' ScopeCoroutine (library code no job reaches).
package scopes;

public interface ScopedCoroutine {
    Object makeCompleting(Object state);
}

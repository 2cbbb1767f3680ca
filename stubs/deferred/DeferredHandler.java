// Smallest declaration of Firebase's Deferred.DeferredHandler (library code no job reaches).
package deferred;

public interface DeferredHandler {
    void handle(DeferredValue value);
}

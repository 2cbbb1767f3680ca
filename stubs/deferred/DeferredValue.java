// Smallest declaration of Firebase's Provider (library code no job reaches).
package deferred;

public interface DeferredValue {
    Object get();
}

// Smallest declaration of Firebase's Deferred (library code no job reaches).
package components;

import deferred.DeferredHandler;

public interface DeferredComponent {
    void whenAvailable(DeferredHandler handler);
}

// Smallest declaration of a User Messaging Platform SDK provider (library code no job reaches).
package providers;

import consent.messaging.LazyProvider;

public class IndexedProvider {
    public IndexedProvider(Object source, int kind, LazyProvider provider) {
    }
}

// Smallest declaration of a settings repository over DataStore (library code no job reaches).
package repository;

public class StoreRepository {
    public StoreRepository(coroutine.WorkContext context, store.PreferenceStore store) {
    }
}

// Stand-in for Room's InvalidationTracker: LiveData that runs its query off the main thread while
// observed and runs it again when a write touches one of its tables.
package database;

import dbutil.RoomQueryRunner;
import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TableChangeTracker {
    private final DatabaseBase database;
    private final Set<Tracked> observed = new CopyOnWriteArraySet<>();

    public TableChangeTracker(DatabaseBase database, Map<String, String> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
    }

    /** Raw, so that callers observe it with observers of the query's own result type. */
    public LiveQuery createLiveData(String[] tableNames, Object computeFunction) {
        return new Tracked(tableNames, computeFunction);
    }

    void notifyChanged(Collection<String> tables) {
        for (Tracked liveData : observed) {
            if (!java.util.Collections.disjoint(liveData.tables, tables)) {
                liveData.refresh();
            }
        }
    }

    private final class Tracked extends LiveQuery<Object> {
        final Set<String> tables;
        final Object computeFunction;

        Tracked(String[] tableNames, Object computeFunction) {
            this.tables = new HashSet<>(Arrays.asList(tableNames));
            this.computeFunction = computeFunction;
        }

        @Override
        protected void onActive() {
            observed.add(this);
            refresh();
        }

        @Override
        protected void onInactive() {
            observed.remove(this);
        }

        void refresh() {
            ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
                synchronized (this) {
                    postValue(RoomQueryRunner.perform(database, true, false, computeFunction));
                }
            });
        }
    }
}

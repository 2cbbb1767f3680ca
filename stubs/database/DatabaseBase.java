// Stand-in for Room's RoomDatabase over android.database.sqlite: opens the file through an
// SQLiteOpenHelper that runs the generated schema callbacks, and owns the invalidation tracker.
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import app.database.SchemaCheckResult;
import app.task.DatabaseOpenCallbacks;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Opens its connection through the framework SQLiteOpenHelper and swaps Room's trigger-based
 * tracking for per-thread sets of written tables passed to the tracker.
 */
public abstract class DatabaseBase {
    public DatabaseBuilder config;
    private TableChangeTracker tracker;
    private T0.FrameworkDbConnection connection;
    private final ThreadLocal<Set<String>> writtenTables = ThreadLocal.withInitial(HashSet::new);

    public abstract TableChangeTracker createInvalidationTracker();

    public abstract task.OpenHelperFactory createOpenHelper();

    public abstract List createAutoMigrations(LinkedHashMap autoMigrationSpecs);

    public abstract Set getRequiredAutoMigrationSpecs();

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public void init(DatabaseBuilder config) {
        this.config = config;
        this.tracker = createInvalidationTracker();
    }

    public TableChangeTracker getInvalidationTracker() {
        return tracker;
    }

    /** Change tracking here needs no triggers: the statements report the tables they write. */
    public void initInvalidationTracker(sqlite.DbConnection connection) {
    }

    public void assertNotMainThread() {
        if (!config.allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void onTableWritten(String table) {
        writtenTables.get().add(table);
    }

    /** Tells the tracker about the tables this thread has written since the last call. */
    public void dispatchWrites() {
        Set<String> tables = writtenTables.get();
        if (!tables.isEmpty()) {
            // Copy, then clear before notifying, so any write made during notification lands in a
            // fresh set; repeated writes to one table are reported once.
            Set<String> copy = new HashSet<>(tables);
            tables.clear();
            tracker.notifyChanged(copy);
        }
    }

    public synchronized T0.FrameworkDbConnection getConnection() {
        if (connection == null) {
            DatabaseOpenCallbacks delegate = (DatabaseOpenCallbacks) createOpenHelper();
            OpenHelper helper = new OpenHelper(delegate);
            // Only TRUNCATE sets open parameters; other modes keep SQLite's default, so
            // write-ahead logging is never enabled here as Room would.
            if (config.journalMode == JournalMode.TRUNCATE) {
                helper.setOpenParams(new SQLiteDatabase.OpenParams.Builder().setJournalMode("TRUNCATE").build());
            }
            connection = new T0.FrameworkDbConnection(helper.getWritableDatabase(), this);
        }
        return connection;
    }

    private final class OpenHelper extends SQLiteOpenHelper {
        private final DatabaseOpenCallbacks delegate;

        OpenHelper(DatabaseOpenCallbacks delegate) {
            super(config.context, config.name, null, delegate.version);
            this.delegate = delegate;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            T0.FrameworkDbConnection c = new T0.FrameworkDbConnection(db, DatabaseBase.this);
            delegate.createAllTables(c);
            delegate.onCreate(c);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No migration is ever looked up, unlike Room: any version change throws unless
            // destructive fallback drops and recreates all tables.
            if (!config.fallbackToDestructiveMigration) {
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
            }
            T0.FrameworkDbConnection c = new T0.FrameworkDbConnection(db, DatabaseBase.this);
            delegate.dropAllTables(c);
            delegate.createAllTables(c);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            T0.FrameworkDbConnection c = new T0.FrameworkDbConnection(db, DatabaseBase.this);
            boolean hasMaster;
            try (Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", null)) {
                hasMaster = cursor.moveToFirst();
            }
            if (hasMaster) {
                String hash = null;
                try (Cursor cursor = db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                    if (cursor.moveToFirst()) {
                        hash = cursor.getString(0);
                    }
                }
                if (!delegate.identityHash.equals(hash) && !delegate.legacyIdentityHash.equals(hash)) {
                    throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
                }
            } else {
                SchemaCheckResult result = delegate.onValidateSchema(c);
                if (!result.isValid) {
                    throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
                }
                delegate.onPostMigrate(c);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{delegate.identityHash});
            }
            delegate.onOpen(c);
        }
    }
}

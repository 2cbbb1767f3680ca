// Stand-in for Room's RoomOpenDelegate: the schema callbacks the generated database supplies.
package app.task;

import app.database.SchemaCheckResult;
import sqlite.DbConnection;

public abstract class DatabaseOpenCallbacks implements task.OpenHelperFactory {
    public final String identityHash;
    public final String legacyIdentityHash;
    public final int version;

    /**
     * This stub takes version last, whereas Room's RoomOpenDelegate constructor takes version
     * first, then identityHash and legacyIdentityHash.
     */
    public DatabaseOpenCallbacks(String identityHash, String legacyIdentityHash, int version) {
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
        this.version = version;
    }

    public abstract void createAllTables(DbConnection connection);

    public abstract void dropAllTables(DbConnection connection);

    public abstract void onCreate(DbConnection connection);

    public abstract void onOpen(DbConnection connection);

    public abstract void onPreMigrate(DbConnection connection);

    public abstract void onPostMigrate(DbConnection connection);

    public abstract SchemaCheckResult onValidateSchema(DbConnection connection);
}

// Stand-in for Room's DBUtil: perform runs one query function on the database's connection (Room's
// performBlocking), optionally in a transaction, then tells the invalidation tracker which tables were written.
package dbutil;

import android.database.sqlite.SQLiteDatabase;
import database.DatabaseBase;

public final class RoomQueryRunner {
    public static Object perform(DatabaseBase db, boolean readOnly, boolean inTransaction, Object block) {
        db.assertNotMainThread();
        T0.FrameworkDbConnection connection = db.getConnection();
        SQLiteDatabase sqlite = connection.db;
        Object result;
        if (inTransaction) {
            sqlite.beginTransaction();
        }
        try {
            result = ((kotlin.jvm.functions.Function1) block).invoke(connection);
            if (inTransaction) {
                sqlite.setTransactionSuccessful();
            }
        } finally {
            if (inTransaction) {
                sqlite.endTransaction();
            }
            db.dispatchWrites();
        }
        return result;
    }

    /** Drops the sync triggers Room keeps for FTS tables before a migration. */
    public static void dropFtsSyncTriggers(sqlite.DbConnection connection) {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        sqlite.DbStatement statement = connection.prepare(
                "SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE ?");
        try {
            statement.bindText(1, "room_fts_content_sync_%");
            while (statement.step()) {
                names.add(statement.getText(0));
            }
        } finally {
            statement.close();
        }
        for (String name : names) {
            com.google.android.gms.internal.measurement.ReceiverAndSqlHelpers.execSQL(connection, "DROP TRIGGER IF EXISTS " + name);
        }
    }
}

// Stand-in for Room's DBUtil under the name the DAO code uses; runs queries through Z6.l_2.
package dbutil;

import database.DatabaseBase;

public final class RoomQueryRunner extends Z6.l_2 {
    public static Object perform(DatabaseBase db, boolean readOnly, boolean inTransaction, Object block) {
        return l(db, readOnly, inTransaction, block);
    }

    public static Object run(DatabaseBase db, boolean readOnly, boolean inTransaction, Object block) {
        return l(db, readOnly, inTransaction, block);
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
            com.google.android.gms.internal.measurement.t1_2.g(connection, "DROP TRIGGER IF EXISTS " + name);
        }
    }
}

// Stand-in for Room's DBUtil.performBlocking: runs one query function on the database's connection,
// optionally in a transaction, then tells the invalidation tracker which tables were written.
package Z6;

import android.database.sqlite.SQLiteDatabase;
import database.DatabaseBase;

public class l_2 {
    public static Object l(DatabaseBase db, boolean readOnly, boolean inTransaction, Object block) {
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
}

// Stand-in for androidx.sqlite's SQLiteConnection: one open android.database.sqlite database.
package T0;

import android.database.sqlite.SQLiteDatabase;
import database.DatabaseBase;

public final class FrameworkDbConnection implements sqlite.DbConnection {
    public final SQLiteDatabase db;
    final DatabaseBase owner;

    public FrameworkDbConnection(SQLiteDatabase db, DatabaseBase owner) {
        this.db = db;
        this.owner = owner;
    }

    @Override
    public FrameworkDbStatement prepare(String sql) {
        return new FrameworkDbStatement(this, sql);
    }
}

// Stand-in for androidx.sqlite's SQLiteConnection: one open android.database.sqlite database.
package T0;

import android.database.sqlite.SQLiteDatabase;
import database.DatabaseBase;

public final class a_2 implements sqlite.DbConnection {
    public final SQLiteDatabase db;
    final DatabaseBase owner;

    public a_2(SQLiteDatabase db, DatabaseBase owner) {
        this.db = db;
        this.owner = owner;
    }

    public c_2 N(String sql) {
        return prepare(sql);
    }

    @Override
    public c_2 prepare(String sql) {
        return new c_2(this, sql);
    }
}

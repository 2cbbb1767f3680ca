package app.db.dao;

import android.content.Context;
import database.DatabaseBuilder;

/** The insert adapter as the generated database creates it, and the entry point of the database builder. */
public final class StationDao extends StationListAdapter {
    public StationDao(int kind) {
        super(kind);
    }

    public static DatabaseBuilder databaseBuilder(Context context, Class<?> klass, String name) {
        return new DatabaseBuilder(context, klass, name);
    }
}

// Stand-in for Room's RoomDatabase.Builder: builds the generated <class>_Impl with these settings.
package database;

import android.content.Context;

public final class DatabaseBuilder {
    public final Context context;
    public final Class<?> klass;
    public final String name;
    public JournalMode journalMode = JournalMode.AUTOMATIC;
    public boolean allowMainThreadQueries;
    public boolean fallbackToDestructiveMigration;

    public DatabaseBuilder(Context context, Class<?> klass, String name) {
        this.context = context;
        this.klass = klass;
        this.name = name;
    }

    /**
     * Unlike Room's build, which also sets up executors and the open helper, this stub only
     * creates the _Impl class reflectively and calls init.
     */
    public DatabaseBase build() {
        DatabaseBase db;
        try {
            db = (DatabaseBase) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + klass.getName() + "_Impl", e);
        }
        db.init(this);
        return db;
    }
}

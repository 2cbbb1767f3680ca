/*
 * Keeps one database object for the whole process and declares abstract accessors for six DAOs
 * that a concrete subclass supplies. The first call to getDatabase builds it with truncate
 * journaling, main-thread queries disallowed and destructive migration fallback, and every later
 * call returns that same instance.
 */
package com.melsanex.radiomobi.db;

import database.DatabaseBase;
import database.DatabaseBuilder;
import database.JournalMode;

import android.content.Context;

import app.db.dao.Dispatcher;
import app.db.dao.EpisodeDao;
import app.db.dao.HistoryEntry;
import app.db.dao.SharedDelegate;
import app.db.dao.StationDao;
import app.db.dao.StationDao2;
import app.db.dao.TagDao;

public abstract class AppDatabase extends DatabaseBase {
    public abstract EpisodeDao getSongFavoritesDao();
    public abstract SharedDelegate getHistoryDao();
    public abstract Dispatcher getFavoritesDao();
    public abstract HistoryEntry getSongHistoryDao();
    public abstract StationDao2 getStationDao();
    public abstract TagDao getTagDao();

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built database.
     */
    public static volatile AppDatabase instance = null;

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // This second check under the lock stops two threads that both passed the first
                // check from building two databases.
                if (instance == null) {
                    DatabaseBuilder builder = StationDao.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "radiomobi.db");
                    builder.journalMode = JournalMode.TRUNCATE;
                    builder.allowMainThreadQueries = false;
                    builder.fallbackToDestructiveMigration = true;
                    instance = (AppDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}

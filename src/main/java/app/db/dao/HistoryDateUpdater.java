/*
 * Runs one UPDATE through the connection it is invoked with, setting date on the history rows that
 * match id, and always returns null. Mode 0 targets history_table by stationId, and any other mode
 * targets song_history_table by id.
 */
package app.db.dao;

import sqlite.DbConnection;
import sqlite.DbStatement;

import kotlin.jvm.functions.Function1;

/** Updates the date of a station history entry (mode 0) or a song history entry. */
public class HistoryDateUpdater implements Function1<Object, Object> {
    public final int id;
    public final int mode;
    public final long date;

    /**
     * Note the argument order: date first, then id, then mode.
     */
    public HistoryDateUpdater(long date, int id, int mode) {
        this.mode = mode;
        this.date = date;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                long newDate = date;
                int stationId = id;
                // Every row with this stationId gets the new date, not just one.
                DbStatement statement = ((DbConnection) obj).prepare("UPDATE history_table SET date = ? WHERE stationId = ?");
                // The finally block closes the statement even when binding or step throws.
                try {
                    statement.bindLong(1, newDate);
                    // The int id is widened to long for bindLong, and SQLite parameter indexes
                    // start at 1.
                    statement.bindLong(2, stationId);
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            default:
                long songDate = date;
                int songId = id;
                DbStatement songStatement = ((DbConnection) obj).prepare("UPDATE song_history_table SET date = ? WHERE id = ?");
                try {
                    songStatement.bindLong(1, songDate);
                    songStatement.bindLong(2, songId);
                    songStatement.step();
                    return null;
                } finally {
                    songStatement.close();
                }
        }
    }
}

/*
 * Runs as a function over a database connection: it prepares one statement, binds the title and
 * the station, reads at most one row, and closes the statement in a finally block even when a bind
 * or read throws.
 */
package dao;

import kotlin.jvm.functions.Function1;
import sqlite.DbConnection;
import sqlite.DbStatement;

/** Row id of the latest song_history_table entry with this title on this station, 0 if none. */
public final class CountQuery implements Function1<Object, Object> {
    public final String songTitle;
    public final int stationId;

    public CountQuery(String songTitle, int stationId) {
        this.songTitle = songTitle;
        this.stationId = stationId;
    }

    @Override
    public Object invoke(Object connection) {
        DbStatement statement = ((DbConnection) connection).prepare(
                "SELECT id FROM song_history_table WHERE songTitle = ? AND stationId = ? ORDER BY id DESC LIMIT 1");
        try {
            // A null title is bound as SQL NULL, and songTitle = NULL is never true in SQL, so a
            // null title always yields 0.
            if (songTitle == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, songTitle);
            }
            statement.bindLong(2, stationId);
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }
}

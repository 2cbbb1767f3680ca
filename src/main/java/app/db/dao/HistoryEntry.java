/*
 * Gives the song-history screen a self-updating list of heard songs; the inherited insertAdapter
 * writes rows with kind 3, the song_history_table statement.
 */
package app.db.dao;

import database.LiveQuery;
import app.database.DatabaseQuery;
import com.melsanex.radiomobi.db.AppDatabase_Impl;
import dao.QueueDao;
import java.util.List;

/** Song history (song_history_table). */
public final class HistoryEntry extends QueueDao {
    public HistoryEntry(AppDatabase_Impl database) {
        this.database = database;
        this.target = database;
        this.insertAdapter = new StationDao(3);
    }

    /** All songs heard, newest first, kept current. */
    public LiveQuery<List<HistoryRecord>> getLiveData() {
        // Only song_history_table is listed, so only changes there refresh the list.
        return database.getInvalidationTracker().createLiveData(new String[]{"song_history_table"}, new DatabaseQuery(17));
    }
}

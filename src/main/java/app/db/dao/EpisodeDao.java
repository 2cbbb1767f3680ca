/*
 * Reads the song favourites for the rest of the app: countByUuid runs a one-off count query, and
 * getLiveData hands back a query the database re-runs when its table changes. Writes go through
 * the inherited insertAdapter, whose kind 2 selects the song_favorites_table statement in
 * StationListAdapter.
 */
package app.db.dao;

import dbutil.RoomQueryRunner;
import database.LiveQuery;
import app.database.DatabaseQuery;
import com.melsanex.radiomobi.db.AppDatabase_Impl;
import com.melsanex.radiomobi.service.RadioService;
import dao.FavoritesDao;
import java.util.List;
import query.StringQuery;

/** Song favourites (song_favorites_table). */
public final class EpisodeDao extends FavoritesDao {
    public RadioService service;

    public EpisodeDao(AppDatabase_Impl database) {
        this.database = database;
        this.target = database;
        this.insertAdapter = new StationDao(2);
    }

    /**
     * Sets only service, so countByUuid and getLiveData need an instance built by the first
     * constructor, which sets database.
     */
    public EpisodeDao(RadioService service) {
        this.service = service;
    }

    /** Number of favourite songs with this key. */
    public int countByUuid(String songUuid) {
        // The query result is cast and unboxed to int, so it must be a non-null Integer.
        return (Integer) RoomQueryRunner.perform(database, true, false, new StringQuery(songUuid, 0));
    }

    /** All favourite songs, highest sortId first, kept current. */
    public LiveQuery<List<EpisodeEntity>> getLiveData() {
        return database.getInvalidationTracker().createLiveData(new String[]{"song_favorites_table"}, new DatabaseQuery(14));
    }
}

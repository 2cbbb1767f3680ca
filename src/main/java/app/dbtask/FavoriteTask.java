/*
 * Writes one HistoryRecord to the database from a background thread, with mode choosing between
 * the song-history DAO and the song-favorites DAO. Each branch checks for an existing row first
 * and writes only when none is found. In mode 0, a second run with the same title and station
 * inserts nothing once the first insert is visible. In other modes, a second run for the same uuid
 * calls removeFavoriteSong instead of inserting. The favorites branch builds an EpisodeEntity from
 * the record's fields and a sortId read just before the insert.
 */
package app.dbtask;

import dbutil.RoomQueryRunner;
import app.database.DatabaseQuery;

import android.content.Context;
import android.os.AsyncTask;

import dao.CountQuery;
import app.db.dao.EpisodeEntity;
import dao.FavoritesDao;
import app.db.dao.HistoryRecord;
import app.db.dao.DaoInsertFunction;
import dao.QueueDao;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.R;

import java.util.Calendar;

/**
 * Mode 0 queues the record if it is not already there. Any other mode adds it to the favorites as
 * an episode, or calls removeFavoriteSong when its uuid is already present.
 */
public final class FavoriteTask extends AsyncTask<Void, Void, Void> {

    public final int mode;
    public final Context context;
    public final HistoryRecord record;

    public FavoriteTask(Context context, HistoryRecord record, int mode) {
        this.mode = mode;
        this.context = context;
        this.record = record;
    }

    @Override
    public final Void doInBackground(final Void... params) {
        switch (mode) {
            case 0: {
                // The lookup keys on songTitle and stationId, not on songUuid, so two records with
                // the same title and station count as one. A null result throws when unboxed.
                if ((Integer) RoomQueryRunner.perform(
                        AppDatabase.getDatabase(context).getSongHistoryDao().database,
                        true, false, new CountQuery(record.songTitle, record.stationId)) == 0) {
                    QueueDao songHistoryDao = AppDatabase.getDatabase(context).getSongHistoryDao();
                    RoomQueryRunner.perform(songHistoryDao.database, false, true,
                            new DaoInsertFunction(songHistoryDao, 3, record));
                }
                return null;
            }
            default: {
                // A matching uuid leads only to the removeFavoriteSong call, so nothing is inserted.
                if (AppDatabase.getDatabase(context).getSongFavoritesDao().countByUuid(record.songUuid) != 0) {
                    com.bumptech.glide.FavoriteHelpers.removeFavoriteSong(context, record.songUuid);
                } else if (AppDatabase.getDatabase(context).getSongFavoritesDao().countByUuid(record.songUuid) == 0) {
                    // Only the timestamp and sortId are new. Every other field set below is copied
                    // from the record.
                    EpisodeEntity episode = new EpisodeEntity(Calendar.getInstance().getTimeInMillis());
                    // sortId is read from the song-favorites database just before the insert.
                    // Unboxing a null result throws NullPointerException, so neither the insert
                    // nor the toast happens.
                    episode.sortId = (Integer) RoomQueryRunner.perform(
                            AppDatabase.getDatabase(context).getSongFavoritesDao().database,
                            true, false, new DatabaseQuery(15));
                    episode.songTitle = record.songTitle;
                    episode.stationName = record.stationName;
                    episode.stationCountry = record.stationCountry;
                    episode.stationId = record.stationId;
                    // songUuid is copied from the record, the same value both countByUuid checks
                    // use.
                    episode.songUuid = record.songUuid;
                    episode.coverUri = record.coverUri;
                    FavoritesDao songFavoritesDao = AppDatabase.getDatabase(context).getSongFavoritesDao();
                    RoomQueryRunner.perform(songFavoritesDao.database, false, true,
                            new DaoInsertFunction(songFavoritesDao, 2, episode));
                    // showToast is called only after a successful insert path.
                    com.bumptech.glide.FavoriteHelpers.showToast(context, R.string.song_added_to_favorites);
                }
                return null;
            }
        }
    }
}

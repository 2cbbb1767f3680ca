/*
 * Performs one of four station or episode writes on a background thread. The mode selects the
 * branch, and the payload carries a branch-specific type that is cast without a check. Mode 0
 * copies a HistoryStation into the history database if a DaoQueryFunction check reports false.
 * Mode 1 takes an Integer id and either calls removeFavoriteStation or builds and inserts a
 * FavoriteStation. Mode 2 inserts a given FavoriteStation, and any other mode inserts a given
 * EpisodeEntity. Those two run a DaoQueryFunction with the payload's sortId before inserting, and
 * insert only when the item is absent.
 */
package app.dbtask;

import dbutil.RoomQueryRunner;
import app.database.DatabaseQuery;

import android.content.Context;
import android.os.AsyncTask;

import app.db.dao.EpisodeEntity;
import app.db.dao.FavoriteStation;
import dao.FavoritesDao;
import dao.HistoryDao;
import app.db.dao.HistoryStation;
import app.db.dao.DaoInsertFunction;
import app.db.dao.DaoQueryFunction;
import app.db.dao.Station;
import dao.StationDao;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.R;

import java.util.Calendar;

public final class StationActionTask extends AsyncTask<Void, Void, Void> {

    public final int mode;
    public final Context context;
    /**
     * The runtime type must match mode: HistoryStation for 0, Integer for 1, FavoriteStation for
     * 2, and EpisodeEntity otherwise. A mismatch throws ClassCastException in doInBackground.
     */
    public final Object payload;

    /**
     * mode comes first here, unlike CleanupTask and FavoriteTask, where it is the last argument.
     */
    public StationActionTask(int mode, Context context, Object payload) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Void doInBackground(final Void... params) {
        switch (mode) {
            case 0: {
                // A null payload makes station.stationId throw NullPointerException before any
                // query.
                HistoryStation station = (HistoryStation) payload;
                HistoryDao historyDao = AppDatabase.getDatabase(context).getHistoryDao();
                // Nothing is written when the check returns true. Unlike RefreshStationTask, this
                // branch has no timestamp update and no trailing query.
                if (!(Boolean) RoomQueryRunner.perform(historyDao.database, true, false,
                        new DaoQueryFunction(station.stationId, 10))) {
                    // A new HistoryStation is built rather than inserting the payload itself.
                    // Every field, including date, is copied, so the stored date is the payload's
                    // and not the current time.
                    HistoryStation historyStation = new HistoryStation();
                    historyStation.stationId = station.stationId;
                    historyStation.date = station.date;
                    historyStation.name = station.name;
                    historyStation.url = station.url;
                    historyStation.homepage = station.homepage;
                    historyStation.country = station.getCountry();
                    historyStation.countryCode = station.countryCode;
                    historyStation.subCountry = station.subCountry;
                    historyStation.favicon = station.favicon;
                    historyStation.language = station.language;
                    historyStation.tags = station.tags;
                    historyStation.codec = station.codec;
                    historyStation.bitrate = station.bitrate;
                    historyStation.votes = station.votes;
                    historyStation.clickCount = station.clickCount;
                    historyStation.uuid = station.uuid;
                    HistoryDao insertDao = AppDatabase.getDatabase(context).getHistoryDao();
                    RoomQueryRunner.perform(insertDao.database, false, true,
                            new DaoInsertFunction(insertDao, 1, historyStation));
                }
                return null;
            }
            case 1: {
                // Unboxing a null payload throws NullPointerException before any query runs.
                int stationId = (Integer) payload;
                // When the favorites DAO already holds the id, only removeFavoriteStation is called and
                // nothing is inserted.
                if (AppDatabase.getDatabase(context).getFavoritesDao().hasFavorite(stationId)) {
                    com.bumptech.glide.FavoriteHelpers.removeFavoriteStation(context, stationId);
                } else if (!AppDatabase.getDatabase(context).getFavoritesDao().hasFavorite(stationId)) {
                    // The station DAO is the first source and the history DAO the fallback. If
                    // neither has the id, nothing is written and showToast is not called.
                    Station historyStation =
                            AppDatabase.getDatabase(context).getStationDao().findStation(stationId);
                    if (historyStation != null) {
                        // This object is built from the Station's getters, using the current time
                        // as its date rather than a source value.
                        FavoriteStation favoriteStation = new FavoriteStation();
                        favoriteStation.stationId = stationId;
                        favoriteStation.date = Calendar.getInstance().getTimeInMillis();
                        favoriteStation.name = historyStation.getName();
                        favoriteStation.url = historyStation.getUrl();
                        favoriteStation.homepage = historyStation.getHomepage();
                        favoriteStation.country = historyStation.getCountry();
                        favoriteStation.countryCode = historyStation.getCountryCode();
                        favoriteStation.subCountry = historyStation.getSubCountry();
                        favoriteStation.favicon = historyStation.getFavicon();
                        favoriteStation.language = historyStation.getLanguage();
                        favoriteStation.tags = historyStation.getTags();
                        favoriteStation.codec = historyStation.getCodec();
                        favoriteStation.bitrate = historyStation.getBitrate();
                        favoriteStation.votes = historyStation.getVotes();
                        favoriteStation.clickCount = historyStation.getClickCount();
                        // uuid is the Station's getStationId() value, the same mapping
                        // RefreshStationTask uses for a Station source.
                        favoriteStation.uuid = historyStation.getStationId();
                        // position is read from the favorites database before the insert. Unboxing
                        // throws on a null result.
                        favoriteStation.sortId = (Integer) RoomQueryRunner.perform(
                                AppDatabase.getDatabase(context).getFavoritesDao().database,
                                true, false, new DatabaseQuery(6));
                        StationDao favoritesDao = AppDatabase.getDatabase(context).getFavoritesDao();
                        RoomQueryRunner.perform(favoritesDao.database, false, true,
                                new DaoInsertFunction(favoritesDao, 0, favoriteStation));
                        // showToast runs only after the insert call returns, so an exception from
                        // the insert skips it.
                        com.bumptech.glide.FavoriteHelpers.showToast(context, R.string.station_added_to_favorites);
                    } else {
                        HistoryStation stationData =
                                AppDatabase.getDatabase(context).getHistoryDao().findById(stationId);
                        if (stationData != null) {
                            // This uses the same mapping as the Station branch, but reads the
                            // HistoryStation's public fields, with country via getCountry() and
                            // uuid from its own uuid field.
                            FavoriteStation favoriteStation = new FavoriteStation();
                            favoriteStation.stationId = stationId;
                            favoriteStation.date = Calendar.getInstance().getTimeInMillis();
                            favoriteStation.name = stationData.name;
                            favoriteStation.url = stationData.url;
                            favoriteStation.homepage = stationData.homepage;
                            favoriteStation.country = stationData.getCountry();
                            favoriteStation.countryCode = stationData.countryCode;
                            favoriteStation.subCountry = stationData.subCountry;
                            favoriteStation.favicon = stationData.favicon;
                            favoriteStation.language = stationData.language;
                            favoriteStation.tags = stationData.tags;
                            favoriteStation.codec = stationData.codec;
                            favoriteStation.bitrate = stationData.bitrate;
                            favoriteStation.votes = stationData.votes;
                            favoriteStation.clickCount = stationData.clickCount;
                            favoriteStation.uuid = stationData.uuid;
                            // sortId comes from the same DatabaseQuery(6) read as in the Station
                            // branch, made just before this insert, and the same unboxing rule
                            // applies.
                            favoriteStation.sortId = (Integer) RoomQueryRunner.perform(
                                    AppDatabase.getDatabase(context).getFavoritesDao().database,
                                    true, false, new DatabaseQuery(6));
                            StationDao favoritesDao = AppDatabase.getDatabase(context).getFavoritesDao();
                            RoomQueryRunner.perform(favoritesDao.database, false, true,
                                    new DaoInsertFunction(favoritesDao, 0, favoriteStation));
                            com.bumptech.glide.FavoriteHelpers.showToast(context, R.string.station_added_to_favorites);
                        }
                    }
                }
                return null;
            }
            case 2: {
                // The payload is inserted as given, keeping its own date, uuid and sortId. A null
                // payload throws at favorite.stationId.
                FavoriteStation favorite = (FavoriteStation) payload;
                // hasFavorite is checked by stationId, and when it is true this mode does nothing.
                // Mode 1, by contrast, would call removeFavoriteStation.
                if (!AppDatabase.getDatabase(context).getFavoritesDao().hasFavorite(favorite.stationId)) {
                    // This write runs before the insert and takes the payload's sortId, so it is
                    // applied while the new row is not yet present.
                    RoomQueryRunner.perform(AppDatabase.getDatabase(context).getFavoritesDao().database,
                            false, true, new DaoQueryFunction(favorite.sortId, 0));
                    StationDao favoritesDao = AppDatabase.getDatabase(context).getFavoritesDao();
                    RoomQueryRunner.perform(favoritesDao.database, false, true,
                            new DaoInsertFunction(favoritesDao, 0, favorite));
                }
                return null;
            }
            default: {
                // The payload is inserted as given, and the absence check uses its songUuid rather
                // than a numeric id.
                EpisodeEntity favoriteEpisode = (EpisodeEntity) payload;
                if (AppDatabase.getDatabase(context).getSongFavoritesDao().countByUuid(favoriteEpisode.songUuid) == 0) {
                    // As in mode 2, a write that takes the payload's sortId runs before the
                    // insert, here on the song-favorites database with code 11.
                    RoomQueryRunner.perform(AppDatabase.getDatabase(context).getSongFavoritesDao().database,
                            false, true, new DaoQueryFunction(favoriteEpisode.sortId, 11));
                    FavoritesDao songFavoritesDao = AppDatabase.getDatabase(context).getSongFavoritesDao();
                    RoomQueryRunner.perform(songFavoritesDao.database, false, true,
                            new DaoInsertFunction(songFavoritesDao, 2, favoriteEpisode));
                }
                return null;
            }
        }
    }
}

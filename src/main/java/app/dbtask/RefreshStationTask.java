/*
 * Brings one station's entry in the history database up to date on a background thread. If a
 * DaoQueryFunction check on the history DAO reports false, it builds a HistoryStation from the
 * first available source, stamps it with the current time and inserts it. If the station DAO and
 * the favorites DAO both return null, nothing is inserted. If the check reports true, a
 * TimestampUpdate keyed by stationId with the current time is run instead. A final write query on
 * the history database follows in every case.
 */
package app.dbtask;

import dbutil.RoomQueryRunner;
import app.database.DatabaseQuery;

import android.content.Context;
import android.os.AsyncTask;

import app.db.dao.FavoriteStation;
import dao.HistoryDao;
import app.db.dao.HistoryStation;
import app.db.dao.DaoInsertFunction;
import app.db.dao.DaoQueryFunction;
import app.db.dao.Station;
import dao.TimestampUpdate;

import com.melsanex.radiomobi.db.AppDatabase;

import java.util.Calendar;

public final class RefreshStationTask extends AsyncTask<Void, Void, Void> {

    /**
     * The id is used for every lookup and is also written into the new HistoryStation's stationId.
     */
    public final int stationId;
    public final Context context;

    public RefreshStationTask(Context context, int stationId) {
        this.stationId = stationId;
        this.context = context;
    }

    // a station already in the history gets a new timestamp; otherwise it is copied
    // into the history from the station list or, failing that, from the favorites
    @Override
    public final Void doInBackground(final Void... params) {
        HistoryDao historyDao = AppDatabase.getDatabase(context).getHistoryDao();
        // The Boolean result is unboxed, so a null from the runner throws NullPointerException
        // before any write or the trailing query.
        if (!(Boolean) RoomQueryRunner.perform(historyDao.database, true, false,
                new DaoQueryFunction(stationId, 10))) {
            // The station DAO is tried first. The favorites DAO is used only when this returns
            // null.
            Station historyStation =
                    AppDatabase.getDatabase(context).getStationDao().findStation(stationId);
            if (historyStation != null) {
                // Fields are copied one by one through the Station's getters. The date is the time
                // of this run, not a value from the source.
                HistoryStation favoriteStation = new HistoryStation();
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
                // In this branch, uuid comes from getStationId(), whereas the favorites branch
                // below copies the FavoriteStation's own uuid field.
                favoriteStation.uuid = historyStation.getStationId();
                HistoryDao insertDao = AppDatabase.getDatabase(context).getHistoryDao();
                // Both branches insert through the runner with the same DAO and code, so they
                // store the same HistoryStation type.
                RoomQueryRunner.perform(insertDao.database, false, true,
                        new DaoInsertFunction(insertDao, 1, favoriteStation));
            } else {
                // This is reached only when findStation returned null. If this also returns null,
                // no source exists and nothing is inserted, though the trailing query still runs.
                FavoriteStation favoriteStation =
                        AppDatabase.getDatabase(context).getFavoritesDao().loadFavorite(stationId);
                if (favoriteStation != null) {
                    HistoryStation historyStationData = new HistoryStation();
                    historyStationData.stationId = stationId;
                    historyStationData.date = Calendar.getInstance().getTimeInMillis();
                    historyStationData.name = favoriteStation.name;
                    historyStationData.url = favoriteStation.url;
                    historyStationData.homepage = favoriteStation.homepage;
                    // country is the only field in this branch that is read through a getter. The
                    // rest are read as public fields.
                    historyStationData.country = favoriteStation.getCountry();
                    historyStationData.countryCode = favoriteStation.countryCode;
                    historyStationData.subCountry = favoriteStation.subCountry;
                    historyStationData.favicon = favoriteStation.favicon;
                    historyStationData.language = favoriteStation.language;
                    historyStationData.tags = favoriteStation.tags;
                    historyStationData.codec = favoriteStation.codec;
                    historyStationData.bitrate = favoriteStation.bitrate;
                    historyStationData.votes = favoriteStation.votes;
                    historyStationData.clickCount = favoriteStation.clickCount;
                    historyStationData.uuid = favoriteStation.uuid;
                    HistoryDao insertDao = AppDatabase.getDatabase(context).getHistoryDao();
                    RoomQueryRunner.perform(insertDao.database, false, true,
                            new DaoInsertFunction(insertDao, 1, historyStationData));
                }
            }
        } else {
            HistoryDao updateDao = AppDatabase.getDatabase(context).getHistoryDao();
            // This update passes the constructor's stationId directly, so no id lookup is needed
            // here, unlike RecordPlayTask, which passes a looked-up value.
            RoomQueryRunner.perform(updateDao.database, false, true,
                    new TimestampUpdate(Calendar.getInstance().getTimeInMillis(), stationId, 0));
        }
        // This query sits outside the if/else, so it executes after the insert, the update, or
        // neither.
        RoomQueryRunner.perform(AppDatabase.getDatabase(context).getHistoryDao().database,
                false, true, new DatabaseQuery(9));
        return null;
    }
}

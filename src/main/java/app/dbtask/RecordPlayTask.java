/*
 * Records that a named item was played on a station, working on a background thread through the
 * song-history DAO. When station is non-null, it looks up a value by name and station id. If that
 * value is 0, it inserts a new HistoryRecord with a fresh random uuid; otherwise it passes the
 * value to a TimestampUpdate with the current time. A final write query runs on every call,
 * including when station is null.
 */
package app.dbtask;

import dbutil.RoomQueryRunner;
import app.database.DatabaseQuery;

import android.content.Context;
import android.os.AsyncTask;

import dao.CountQuery;
import app.db.dao.HistoryRecord;
import app.db.dao.DaoInsertFunction;
import dao.QueueDao;
import app.db.dao.Station;
import dao.TimestampUpdate;

import com.melsanex.radiomobi.db.AppDatabase;

import java.util.Calendar;
import java.util.UUID;

public final class RecordPlayTask extends AsyncTask<Void, Void, Void> {

    public final Context context;
    public final Station station;
    public final String name;
    public final String url;

    public RecordPlayTask(Station station, Context context, String name, String url) {
        this.station = station;
        this.context = context;
        this.name = name;
        this.url = url;
    }

    // stores a new record, or refreshes the timestamp of the matching one
    @Override
    public final Void doInBackground(final Void... params) {
        if (station != null) {
            QueueDao songHistoryDao = AppDatabase.getDatabase(context).getSongHistoryDao();
            // The runner's result is unboxed into an int, so a null result throws. Any non-zero
            // value is passed on as the id given to TimestampUpdate.
            int existingId = (Integer) RoomQueryRunner.perform(songHistoryDao.database, true, false,
                    new CountQuery(name, station.getStationId()));
            if (existingId == 0) {
                HistoryRecord record = new HistoryRecord(name,
                        station.getName(), station.getCountry(),
                        url, station.getStationId(),
                        Calendar.getInstance().getTimeInMillis());
                // songUuid is set after construction and before the insert, so the stored row
                // carries it.
                record.songUuid = UUID.randomUUID().toString();
                QueueDao insertDao = AppDatabase.getDatabase(context).getSongHistoryDao();
                RoomQueryRunner.perform(insertDao.database, false, true,
                        new DaoInsertFunction(insertDao, 3, record));
            } else {
                QueueDao updateDao = AppDatabase.getDatabase(context).getSongHistoryDao();
                RoomQueryRunner.perform(updateDao.database, false, true,
                        new TimestampUpdate(Calendar.getInstance().getTimeInMillis(), existingId, 1));
            }
        }
        // This query is outside the station check, so it runs after the insert, the update, or
        // neither.
        RoomQueryRunner.perform(AppDatabase.getDatabase(context).getSongHistoryDao().database,
                false, true, new DatabaseQuery(18));
        return null;
    }
}

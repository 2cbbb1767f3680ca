/*
 * Runs one database operation, chosen by mode, in the AsyncTask's doInBackground off the main
 * thread. Cases 1 and 2 first run a read whose result is cast to a List, and they run a follow-up
 * write only when that list is non-empty. Case 0 and the default case each run a single write with
 * no prior read. Every path returns null, and the task holds no state beyond its two constructor
 * fields.
 */
package app.dbtask;

import dbutil.RoomQueryRunner;
import app.database.DatabaseQuery;

import android.content.Context;
import android.os.AsyncTask;

import com.melsanex.radiomobi.db.AppDatabase;

import java.util.List;

public final class CleanupTask extends AsyncTask<Void, Void, Void> {

    public final Context context;
    public final int mode;

    public CleanupTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    // mode selects the table: 0 favorite episodes, 1 history, 2 song history, otherwise favorite stations
    @Override
    public final Void doInBackground(final Void... params) {
        // Any value other than 0, 1 or 2 falls through to the favorites DAO's database.
        switch (mode) {
            case 0: {
                // This write has no guard, so it runs on every execution in this mode.
                RoomQueryRunner.perform(AppDatabase.getDatabase(context).getSongFavoritesDao().database,
                        false, true, new DatabaseQuery(13));
                return null;
            }
            case 1: {
                // The cast assumes the runner returns a List for this query. A null result would
                // throw NullPointerException at isEmpty before any write.
                List<?> withFavorites = (List<?>) RoomQueryRunner.perform(
                        AppDatabase.getDatabase(context).getHistoryDao().database,
                        true, false, new DatabaseQuery(8));
                // An empty list skips the second query, so nothing is written in that case.
                if (!withFavorites.isEmpty())
                    RoomQueryRunner.perform(AppDatabase.getDatabase(context).getHistoryDao().database,
                            false, true, new DatabaseQuery(11));
                return null;
            }
            case 2: {
                // This case follows the same read-then-conditional-write pattern as case 1, but
                // against the song-history DAO's database.
                List<?> withFavorites = (List<?>) RoomQueryRunner.perform(
                        AppDatabase.getDatabase(context).getSongHistoryDao().database,
                        true, false, new DatabaseQuery(19));
                if (!withFavorites.isEmpty())
                    RoomQueryRunner.perform(AppDatabase.getDatabase(context).getSongHistoryDao().database,
                            false, true, new DatabaseQuery(20));
                return null;
            }
            default: {
                RoomQueryRunner.perform(AppDatabase.getDatabase(context).getFavoritesDao().database,
                        false, true, new DatabaseQuery(4));
                return null;
            }
        }
    }
}

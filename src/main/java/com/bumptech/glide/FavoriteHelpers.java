package com.bumptech.glide;

import dbutil.RoomQueryRunner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import app.db.dao.DaoQueryFunction;
import app.dbtask.StationActionTask;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.db.AppDatabase_Impl;
import query.StringQuery;

/** Favourite helpers shared by the lists and the database tasks. */
public final class FavoriteHelpers {
    /** Removes the favourite station and closes the gap it leaves in the order. Off the main thread. */
    public static void removeFavoriteStation(Context context, int stationId) {
        AppDatabase_Impl db = AppDatabase.getDatabase(context).getFavoritesDao().database;
        int sortId = (Integer) RoomQueryRunner.perform(db, true, false, new DaoQueryFunction(stationId, 3));
        RoomQueryRunner.perform(db, false, true, new DaoQueryFunction(stationId, 5));
        RoomQueryRunner.perform(db, false, true, new DaoQueryFunction(sortId, 6));
    }

    /** Removes the favourite song with this key and closes the gap it leaves. Off the main thread. */
    public static void removeFavoriteSong(Context context, String songUuid) {
        AppDatabase_Impl db = AppDatabase.getDatabase(context).getSongFavoritesDao().database;
        int sortId = (Integer) RoomQueryRunner.perform(db, true, false, new StringQuery(songUuid, 1));
        RoomQueryRunner.perform(db, false, true, new StringQuery(songUuid, 2));
        RoomQueryRunner.perform(db, false, true, new DaoQueryFunction(sortId, 12));
    }

    /** Shows a short message on the main thread; callers may be on a background thread. */
    public static void showToast(Context context, int resId) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, resId, Toast.LENGTH_SHORT).show());
    }

    /** Adds the station to the favourites, or removes it if it is one. */
    public static void toggleFavorite(Context context, Integer stationId) {
        new StationActionTask(1, context.getApplicationContext(), stationId).execute();
    }
}

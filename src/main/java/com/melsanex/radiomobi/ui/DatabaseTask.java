/*
 * Reorders favorites by rewriting sort ids off the main thread. doInBackground reads a Context and
 * three ints from its arguments, then runs two SortIdUpdater passes through RoomQueryRunner on the
 * database behind a DAO. The first pass takes its mode from whether the from sort id is greater
 * than the to sort id, and the second pass always follows with the to sort id and the row id. Each
 * pass fetches the DAO again from AppDatabase.getDatabase and casts its target to
 * AppDatabase_Impl, so that target must be of that class.
 */
package com.melsanex.radiomobi.ui;

import dbutil.RoomQueryRunner;
import android.content.Context;
import android.os.AsyncTask;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.db.AppDatabase_Impl;

import app.db.dao.Dispatcher;
import app.db.dao.EpisodeDao;
import app.db.dao.SortIdUpdater;

/**
 * Updates sort ids in two steps. Action 0 works on the favorites DAO, and any other action on the
 * song favorites DAO.
 */
public final class DatabaseTask extends AsyncTask {
    /**
     * Read only in doInBackground, where it picks the branch; the updater modes are fixed inside
     * each branch.
     */
    public final int action;


    public DatabaseTask(int action) {
        this.action = action;
    }


    /**
     * Expects objects as [Context, Integer from, Integer to, Integer id]. The int casts unbox, so
     * a short array throws ArrayIndexOutOfBoundsException and a null or non-Integer element throws
     * as well. Both branches return null, so no result reaches onPostExecute.
     */
    @Override
    public Object doInBackground(Object[] objects) {

        switch (action) {
            case 0:
                Context context = (Context)objects[0];
                int fromSortId = (int) objects[1];
                int toSortId = (int) objects[2];
                int stationId = (int)objects[3];

                // Equal sort ids take the else branch. Example: from 2 and to 5 run mode 0 with
                // (2, 5), then mode 1 with (5, stationId).
                if (fromSortId > toSortId) {
                    Dispatcher stationDao = AppDatabase.getDatabase(context).getFavoritesDao();
                    final SortIdUpdater updater = new SortIdUpdater(fromSortId, toSortId, 2);
                    RoomQueryRunner.perform((AppDatabase_Impl) stationDao.target,
                            false, true,
                            updater);
                } else {
                    Dispatcher stationDao = AppDatabase.getDatabase(context).getFavoritesDao();
                    final SortIdUpdater updater = new SortIdUpdater(fromSortId, toSortId, 0);
                    RoomQueryRunner.perform((AppDatabase_Impl) stationDao.target,
                            false, true, updater);
                }


                // This second step always runs after the first one, with (to, stationId) in mode 1. For
                // example, from 5 and to 2 run mode 2 with (5, 2), then mode 1 with (2, stationId).
                Dispatcher stationDao = AppDatabase.getDatabase(context).getFavoritesDao();
                final SortIdUpdater stationUpdater = new SortIdUpdater(toSortId, stationId, 1);

                RoomQueryRunner.perform((AppDatabase_Impl) stationDao.target,
                            false, true,
                            stationUpdater);
                return null;
            // Any action other than 0 lands here, with the same argument layout as action 0.
            default: Context context1 = (Context)objects[0];
                int songFromSortId = (int) objects[1];
                int songToSortId = (int) objects[2];
                int songFavoriteId = (int)objects[3];

                // Example: from 1 and to 4 fail the test, so mode 5 runs with (1, 4) and then mode
                // 4 with (4, songFavoriteId); from 4 and to 1 would use mode 3 first.
                if (songFromSortId > songToSortId) {
                    EpisodeDao favoritesDao = AppDatabase.getDatabase(context1).getSongFavoritesDao();
                    final SortIdUpdater updater = new SortIdUpdater(songFromSortId, songToSortId, 3);
                    RoomQueryRunner.perform((AppDatabase_Impl) favoritesDao.target,
                            false, true,
                            updater);
                } else {
                    EpisodeDao favoritesDao = AppDatabase.getDatabase(context1).getSongFavoritesDao();
                    final SortIdUpdater updater = new SortIdUpdater(songFromSortId, songToSortId, 5);
                    RoomQueryRunner.perform((AppDatabase_Impl) favoritesDao.target,
                            false, true, updater);
                }


                // This always runs after the first step, with (to, songFavoriteId) in mode 4.
                EpisodeDao favoritesDao = AppDatabase.getDatabase(context1).getSongFavoritesDao();
                final SortIdUpdater favoritesUpdater = new SortIdUpdater(songToSortId, songFavoriteId, 4);

                RoomQueryRunner.perform((AppDatabase_Impl) favoritesDao.target,
                        false, true,
                        favoritesUpdater);
                return null;
        }
    }
}

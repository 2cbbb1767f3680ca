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
    public final int action;


    public DatabaseTask(int action) {
        this.action = action;
    }


    @Override
    public Object doInBackground(Object[] objects) {

        switch (action) {
            case 0:
                Context context = (Context)objects[0];
                int mVastSelectionFrom = (int) objects[1];
                int mVastSelectionTo = (int) objects[2];
                int i = (int)objects[3];

                // The direction decides the first updater's mode. It is mode 2 when from is
                // greater than to, and mode 0 otherwise.
                if (mVastSelectionFrom > mVastSelectionTo) {
                    Dispatcher stationDao = AppDatabase.getDatabase(context).getFavoritesDao();
                    final SortIdUpdater updater = new SortIdUpdater(mVastSelectionFrom, mVastSelectionTo, 2);
                    RoomQueryRunner.perform((AppDatabase_Impl) stationDao.target,
                            false, true,
                            updater);
                } else {
                    Dispatcher stationDao = AppDatabase.getDatabase(context).getFavoritesDao();
                    final SortIdUpdater updater = new SortIdUpdater(mVastSelectionFrom, mVastSelectionTo, 0);
                    RoomQueryRunner.perform((AppDatabase_Impl) stationDao.target,
                            false, true, updater);
                }


                // This second step always runs after the first one, with (to, i) in mode 1. For
                // example, from 5 and to 2 run mode 2 with (5, 2), then mode 1 with (2, i).
                Dispatcher stationDao = AppDatabase.getDatabase(context).getFavoritesDao();
                final SortIdUpdater stationUpdater = new SortIdUpdater(mVastSelectionTo, i, 1);

                RoomQueryRunner.perform((AppDatabase_Impl) stationDao.target,
                            false, true,
                            stationUpdater);
                // No result is produced for onPostExecute.
                return null;
            default: Context context1 = (Context)objects[0];
                int SelectionFrom1 = (int) objects[1];
                int SelectionTo1 = (int) objects[2];
                int i1 = (int)objects[3];

                // The favorites path uses mode 3 when from is greater than to, and mode 5
                // otherwise.
                if (SelectionFrom1 > SelectionTo1) {
                    EpisodeDao favoritesDao = AppDatabase.getDatabase(context1).getSongFavoritesDao();
                    final SortIdUpdater updater = new SortIdUpdater(SelectionFrom1, SelectionTo1, 3);
                    RoomQueryRunner.perform((AppDatabase_Impl) favoritesDao.target,
                            false, true,
                            updater);
                } else {
                    EpisodeDao favoritesDao = AppDatabase.getDatabase(context1).getSongFavoritesDao();
                    final SortIdUpdater updater = new SortIdUpdater(SelectionFrom1, SelectionTo1, 5);
                    RoomQueryRunner.perform((AppDatabase_Impl) favoritesDao.target,
                            false, true, updater);
                }


                // This always runs after the first step, with (to, i) in mode 4.
                EpisodeDao favoritesDao = AppDatabase.getDatabase(context1).getSongFavoritesDao();
                final SortIdUpdater favoritesUpdater = new SortIdUpdater(SelectionTo1, i1, 4);

                RoomQueryRunner.perform((AppDatabase_Impl) favoritesDao.target,
                        false, true,
                        favoritesUpdater);
                return null;
        }
    }
}

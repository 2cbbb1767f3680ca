/*
 * Handles clicks on a favorite station row of a FavoritesListAdapter. Action 0 plays the station,
 * and any other action passes it to StationActionTask mode 2 with the adapter's context.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import com.melsanex.radiomobi.App;

import app.db.dao.FavoriteStation;
import app.dbtask.StationActionTask;
import app.util.AppUtils;

public final class StationClickListener implements View.OnClickListener {
    public final int action;
    public final FavoritesListAdapter host;
    public final FavoriteStation station;


    public StationClickListener(FavoritesListAdapter host, FavoriteStation station, int action) {
        this.action = action;
        this.host = host;
        this.station = station;
    }


    @Override
    public void onClick(View v) {

        switch (action) {
            // A null station makes the click do nothing. Otherwise the app-wide
            // navigate-list-favorite flag is set before playback starts.
            case 0: if (station != null) {
                    App.getInstance().setNavigateListFavorite(true);
                    AppUtils.playStation(host.context, station.stationId, true);
                }
                break;
            // Unlike action 0, this branch passes station on even when it is null.
            default: new StationActionTask(2, host.context, station).execute();
                break;
        }
    }
}

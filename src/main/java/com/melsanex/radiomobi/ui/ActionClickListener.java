/*
 * Handles a click on one favorites entry. Action 0 runs a StationActionTask with code 0 for the
 * entry, using the adapter's context and an empty parameter array. Any other action clears the
 * app's navigate-list-favorite flag and starts playback of the entry's station id.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import com.melsanex.radiomobi.App;
import app.db.dao.HistoryStation;
import app.dbtask.StationActionTask;
import app.util.AppUtils;

public final class ActionClickListener implements View.OnClickListener{

    public final int action;
    public final FavoritesAdapter adapter;
    public final HistoryStation item;

    public ActionClickListener(FavoritesAdapter adapter, HistoryStation item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                FavoritesAdapter adapter = this.adapter;
                StationActionTask task = new StationActionTask(0, adapter.context, this.item);
                Void[] params = new Void[0];
                task.execute(params);
                break;
            default:
                adapter = this.adapter;
                HistoryStation item = this.item;
                // A null item makes a non-zero action do nothing, while action 0 still passes the
                // item to the task.
                if (item != null) {
                    App.getInstance().setNavigateListFavorite(false);
                    int stationId = item.stationId;
                    AppUtils.playStation(adapter.context, stationId, true);
                }
        }
    }
}

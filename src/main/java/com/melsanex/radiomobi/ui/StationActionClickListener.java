/*
 * Handles a click on one station search result. Action 0 clears the row's selection and hands the
 * station to the adapter's callback through onSongReceived. Any other action clears the selection,
 * clears the app's navigate-list-favorite flag and plays the station, taking the context from the
 * callback's target.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import com.melsanex.radiomobi.App;
import app.db.dao.Station;
import app.util.AppUtils;

public final class StationActionClickListener implements View.OnClickListener{

    public final int action;
    public final StationSearchAdapter adapter;
    public final Station station;
    public final StationViewHolder holder;

    public StationActionClickListener(StationSearchAdapter adapter, Station station, StationViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.station = station;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ServiceCallback callback = this.adapter.callback;
                // The selection is cleared before the callback runs, in both branches.
                this.holder.clearSelection();
                callback.onSongReceived(this.station);
                break;
            default:
                StationSearchAdapter adapter = this.adapter;
                this.holder.clearSelection();

                ServiceCallback adapterCallback = adapter.callback;
                Station station = this.station;
                App.getInstance().setNavigateListFavorite(false);
                // The callback's target must be a StationListFragment, or this cast throws; the
                // true flag is passed through to playStation unchanged.
                AppUtils.playStation(((StationListFragment) adapterCallback.target).getContext(), station.getStationId(), true);
        }
    }
}

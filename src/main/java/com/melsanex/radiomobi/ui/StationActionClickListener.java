package com.melsanex.radiomobi.ui;

import android.view.View;

import com.melsanex.radiomobi.App;
import app.db.dao.Station;
import app.util.AppUtils;

/**
 * One listener serves two buttons chosen by action: 0 hands the station to the adapter callback,
 * any other value plays it. Both first clear the view holder's selection.
 */
public final class StationActionClickListener implements View.OnClickListener{

    public final int action;
    public final StationSearchAdapter fragment;
    public final Station station;
    public final StationViewHolder listener;

    public StationActionClickListener(StationSearchAdapter fragment, Station station, StationViewHolder listener, int action) {
        this.action = action;
        this.fragment = fragment;
        this.station = station;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ServiceCallback callback = this.fragment.callback;
                this.listener.clearSelection();
                callback.onSongReceived(this.station);
                break;
            default:
                StationSearchAdapter adapter = this.fragment;
                this.listener.clearSelection();

                ServiceCallback adapterCallback = adapter.callback;
                Station station = this.station;
                // The favourite-list navigation flag is cleared before the play action is sent
                // with the station id.
                App.getInstance().setNavigateListFavorite(false);
                AppUtils.playStation(((StationsFragment2) adapterCallback.target).getContext(), station.getStationId(), true);
        }
    }
}

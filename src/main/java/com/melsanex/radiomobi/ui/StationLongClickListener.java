/*
 * Handles a long press on a station row for either station adapter, with mode choosing which. Mode
 * 0 reaches the StationsFragment behind a StationListAdapter's callback and shows the station in a
 * bottom sheet. Any other mode hands the station to a StationSearchAdapter's ServiceCallback. Both
 * paths return true, which consumes the long press so no click follows it.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.Station;
import fragment.TransactionManager;
import app.task.ItemHolder;
import app.util.AppUtils;

public final class StationLongClickListener implements View.OnLongClickListener {

    public final int mode;

    public final RecyclerView.Adapter<ItemHolder> adapter;

    public final Station station;

    public final ItemHolder holder;

    public StationLongClickListener(RecyclerView.Adapter<ItemHolder> adapter, Station station, ItemHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.station = station;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                StationListAdapter stationListAdapter = (StationListAdapter) this.adapter;
                ((StationItemViewHolder) this.holder).getAdapterPosition();
                // ServiceCallback.owner must be a StationsFragment here, as it is when
                // StationsFragment builds the adapter's callback from itself.
                StationsFragment stationsFragment = (StationsFragment) stationListAdapter.serviceCallback.owner;
                FragmentManager transactionManager = stationsFragment.getFragmentManager();
                // getFragmentManager returns null when the fragment is not attached; the sheet is
                // then skipped, yet the press is still reported as handled.
                if (transactionManager != null) {
                    Station station = this.station;
                    int id = station.getId();
                    String name = station.getName();
                    String country = station.getCountry();
                    String language = station.getLanguage();
                    String streamUrl = station.getUrl();
                    String tags = station.getTags();
                    int votes = station.getVotes();
                    String favicon = station.getFavicon();
                    // Copies id, name, country, codec, homepage, tags, bitrate and favicon into
                    // the StationInfo that the sheet receives.
                    StationInfo stationInfo = new StationInfo(id, name, country, station.getCodec(), station.getHomepage(), tags, station.getBitrate(), "", "", favicon);
                    AppUtils.showStationBottomSheet(stationsFragment.activity, transactionManager, stationInfo);
                }
                return true;
            default:
                ServiceCallback serviceCallback = ((StationSearchAdapter) this.adapter).serviceCallback;
                ((StationViewHolder) this.holder).getAdapterPosition();
                serviceCallback.onStationLongClick(this.station);
                return true;
        }
    }
}

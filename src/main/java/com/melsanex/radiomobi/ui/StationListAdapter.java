/*
 * Shows Station objects from a list that starts empty, with each station's id as its stable id.
 * Binding fills the card directly from the Station, highlights the last played station, starts a
 * RadioTask for the row and attaches listeners to the favorite button and to clicks and long
 * clicks on the card. The listeners get this adapter, from which they read the context and the
 * shared callback.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import callback.FragmentHolder;
import app.db.dao.Station;
import app.task.ItemHolder;
import app.dbtask.RadioTask;
import app.util.AppUtils;
import app.handler.ClickHandler;

import java.util.ArrayList;
import java.util.List;

public final class StationListAdapter extends RecyclerView.Adapter<ItemHolder> {

    public final Context context;
    public final ServiceCallback serviceCallback;
    /** The same callback as serviceCallback, under the name ItemClickListener reads. */
    public final ServiceCallback callback;
    /**
     * Starts empty, never null from this class, so getItemCount reads its size directly.
     */
    public List<Station> stations;

    public StationListAdapter(Context context, ServiceCallback serviceCallback) {
        this.context = context;
        this.serviceCallback = serviceCallback;
        this.callback = serviceCallback;
        this.stations = new ArrayList();
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.stations.size();
    }

    @Override
    public final long getItemId(int position) {
        // Two stations with the same id would share one stable id, which stable ids in
        // RecyclerView do not allow.
        return this.stations.get(position).getId();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        StationItemViewHolder stationItemViewHolder = (StationItemViewHolder) holder;
        Station station = this.stations.get(stationItemViewHolder.getAdapterPosition());
        Context context = this.context;
        // -1 means no saved station; otherwise only the card whose station id matches gets the
        // primary background.
        int lastStationId = AppUtils.getPreferences(context).getInt("LAST_STATION", -1);
        CardView cardView = stationItemViewHolder.selectedCardView;
        if (lastStationId != -1 && station.getId() == lastStationId) {
            cardView.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundPrimary));
        } else {
            cardView.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundSecondary));
        }
        final ImageView logoView = stationItemViewHolder.logoView;
        AppUtils.loadImage(context, station.getFavicon(), logoView, null);
        final TextView countryView = stationItemViewHolder.bitrateView;
        // The holder's bitrateView shows the country, passed through capitalizeWords.
        countryView.setText(AppUtils.capitalizeWords(station.getCountry()));
        final TextView tagsView = stationItemViewHolder.genreView;
        // Tags "rock,pop" are shown as "rock • pop".
        tagsView.setText(station.getTags().replace(",", " • "));
        final TextView bitrateText = stationItemViewHolder.votesView;
        final int bitrate = station.getBitrate();
        // A zero or negative bitrate shows "N/A". A positive one gets a string resource appended,
        // for example 42 followed by that suffix.
        if (bitrate > 0) {
            bitrateText.setText(bitrate + context.getString(R.string.answers));
        } else {
            bitrateText.setText("N/A");
        }
        final TextView titleView = stationItemViewHolder.titleView;
        titleView.setText(station.getName());
        // The RadioTask gets the station id and, through FragmentHolder, this holder, and runs
        // after binding returns.
        new RadioTask(new FragmentHolder(stationItemViewHolder, 12), 21).execute(context, Integer.valueOf(station.getId()));
        ImageButton favoriteButton = stationItemViewHolder.favoriteButton;
        favoriteButton.setOnClickListener(new ClickHandler(this, 8, station));
        View view = stationItemViewHolder.cardView;
        view.setOnClickListener(new ItemClickListener(this, station, stationItemViewHolder, 1));
        // Mode 0 selects the StationListAdapter branch of StationLongClickListener, which shows
        // the station in a bottom sheet.
        view.setOnLongClickListener(new StationLongClickListener(this, station, stationItemViewHolder, 0));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StationItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.station_card_layout, viewGroup, false));
    }
}

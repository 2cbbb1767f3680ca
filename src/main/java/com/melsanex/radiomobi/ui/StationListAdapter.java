package com.melsanex.radiomobi.ui;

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

/**
 * Adapter over full Station objects. Text and listeners are bound directly, and one background
 * task runs per row.
 */
public final class StationListAdapter extends RecyclerView.Adapter<ItemHolder> {

    public final Context context;
    public final ServiceCallback serviceCallback;
    /** The same callback as serviceCallback, under the name ItemClickListener reads. */
    public final ServiceCallback callback;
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
        // The station id doubles as the stable id, so it must be unique within the list.
        return ((Station) this.stations.get(position)).getId();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        StationItemViewHolder stationItemViewHolder = (StationItemViewHolder) holder;
        Station station = (Station) this.stations.get(stationItemViewHolder.getAdapterPosition());
        Context context = this.context;
        int lastStationId = AppUtils.getPreferences(context).getInt("LAST_STATION", -1);
        CardView cardView = stationItemViewHolder.selectedCardView;
        // A stored -1 means no last station, so it never highlights a row.
        if (lastStationId != -1 && station.getId() == lastStationId) {
            cardView.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, 2130968867));
        } else {
            cardView.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, 2130968869));
        }
        final ImageView imageView = stationItemViewHolder.logoView;
        AppUtils.loadImage(context, station.getFavicon(), imageView, null);
        final TextView textView = stationItemViewHolder.bitrateView;
        // The field named bitrateView shows the country, with its words capitalized.
        textView.setText(AppUtils.capitalizeWords(station.getCountry()));
        final TextView textView2 = stationItemViewHolder.genreView;
        // Comma-separated tags are shown bullet-separated: "jazz,blues" becomes "jazz • blues".
        textView2.setText(station.getTags().replace(",", " • "));
        final TextView textView3 = stationItemViewHolder.votesView;
        final int votes = station.getBitrate();
        // Zero or negative counts show "N/A". Positive counts get a string resource appended, for
        // example 42 followed by that suffix.
        if (votes > 0) {
            textView3.setText(votes + context.getString(2131951879));
        } else {
            textView3.setText("N/A");
        }
        final TextView textView4 = stationItemViewHolder.titleView;
        textView4.setText(station.getName());
        // A background task keyed by the station id reports back to this holder through
        // FragmentHolder.
        new RadioTask(new FragmentHolder(stationItemViewHolder, 12), 21).execute(context, Integer.valueOf(station.getId()));
        ImageButton imageButton = stationItemViewHolder.favoriteButton;
        // Listeners are replaced on every bind, so a recycled holder acts on the station it now
        // shows.
        imageButton.setOnClickListener(new ClickHandler(this, 8, station));
        View view = stationItemViewHolder.cardView;
        view.setOnClickListener(new ItemClickListener(this, station, stationItemViewHolder, 1));
        // Mode 0 makes StationLongClickListener cast to StationListAdapter and
        // StationItemViewHolder.
        view.setOnLongClickListener(new StationLongClickListener(this, station, stationItemViewHolder, 0));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StationItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558490, viewGroup, false));
    }
}

/*
 * Adapter for song history cards, backed by a raw list of HistoryRecord items that stays null
 * until assigned. Card type 0 uses the horizontal card layout and other types the full one, with
 * every card held by a HistoryCardViewHolder. Binding fills the text, loads the logo or looks it
 * up, starts a RadioTask for the stream URL and sets an ItemClickListener. onItemClicked starts a
 * RadioTask with the clicked record.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsanex.radiomobi.R;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.List;

import app.db.dao.HistoryRecord;
import app.dbtask.RadioTask;
import app.callback.ViewHolder;
import touch.ItemListener;
import app.util.AppUtils;
import app.task.ItemHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class StationAdapter extends RecyclerView.Adapter<ItemHolder> implements ItemListener, SectionTitleProvider {

    public final Context context;
    public final int cardType;

    public final HistoryUpdateListener itemListener;
    /** The same listener as itemListener, under the name ItemClickListener reads. */
    public final HistoryUpdateListener listener;

    /**
     * Elements must be HistoryRecord because every access casts them; only getItemCount treats
     * null as empty.
     */
    public List stations;

    public StationAdapter(Context context, int cardType, HistoryUpdateListener itemListener) {
        this.context = context;
        this.cardType = cardType;

        this.itemListener = itemListener;
        this.listener = itemListener;
        // Stable ids come from getItemId, built from each record's timestamp and id.
        setHasStableIds(true);
    }

    /**
     * Range-change and move notifications from touch handling leave the list unchanged.
     */
    @Override
    public final void onItemRangeChanged(int startPosition, int itemCount) {
    }

    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
    }

    @Override
    public final void onItemClicked(int position) {
        // Any exception, such as an out-of-range position or an element that is not a
        // HistoryRecord, is printed and swallowed, so a click does not propagate it.
        try {
            HistoryRecord item = (HistoryRecord) stations.get(position);
            // Task code 13 receives the record itself, and the ViewHolder wrapper holds this
            // adapter and the record.
            new RadioTask(
                    new ViewHolder(this, 13, item), 13
            ).execute(context, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        if (stations == null) {
            return 0;
        }
        return stations.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the sum of the record's timestamp and id; for example, timestamp 1700 and id 3
        // give 1703.
        return ((HistoryRecord) stations.get(position)).timestamp + ((HistoryRecord) stations.get(position)).id;
    }

    @Override
    public final app.task.ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view;

        // Card type 0 gets the horizontal card layout, matching the horizontal list in
        // SongHistoryFragment.
        if (cardType == 0) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.history_layout_placeholder_h, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.history_layout_placeholder, viewGroup, false);
        }

        return new HistoryCardViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(app.task.ItemHolder holder, int position) {

        HistoryCardViewHolder viewHolder = (HistoryCardViewHolder) holder;

        HistoryRecord item =
                (HistoryRecord) stations.get(viewHolder.c());
        String name = item.name;
        String streamUrl = item.streamUrl;
        String logoUrl = item.logoUrl;

        viewHolder.titleText.setText(name);

        String country = AppUtils.capitalizeWords(item.country);
        viewHolder.subtitleText.setText(country);

        viewHolder.genreText.setText(item.genre);

        // Hidden on every bind; the logo loader also receives this view.
        viewHolder.tagText.setVisibility(View.INVISIBLE);

        // logoUrl must be non-null. When it is empty, a task with code 18 looks up the logo by
        // station id instead of loading an image.
        if (logoUrl.isEmpty()) {
            new RadioTask(
                    new ViewHolder(this, 12, viewHolder),
                    18
            ).execute(context, item.stationId);
        } else {
            AppUtils.loadImageInto(context, logoUrl, viewHolder.tagText, viewHolder.logoView, null, false);
        }

        // Every bind starts a code 15 task for the stream URL, so rebinding a card starts it
        // again.
        new RadioTask(
                new ViewHolder(viewHolder, 15),
                15
        ).execute(context, streamUrl);

        // logoUrl is wrapped in a one-element array and passed with the record and code 3.
        ItemClickListener clickListener =
                new ItemClickListener(this, item, new String[]{logoUrl}, 3);

        viewHolder.cardView.setOnClickListener(clickListener);
    }

    @Override
    public final String getSectionTitle(int position) {
        return "";
    }
}

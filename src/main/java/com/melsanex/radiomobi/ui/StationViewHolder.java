/*
 * Looks up the child views of one station_row layout once, for StationSearchAdapter to fill, and
 * can clear the row's selected state.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.task.ItemHolder;

public final class StationViewHolder extends ItemHolder {

    public final TextView titleView;

    public final TextView genreView;

    public final TextView bitrateView;

    public final TextView votesView;

    public final ImageView logoView;

    public final ImageButton infoButton;

    public final ImageButton favoriteToggle;

    public final CardView cardView;

    /**
     * Its background marks the last played station in StationSearchAdapter.
     */
    public final CardView selectedCardView;

    public StationViewHolder(View view) {
        // Every id belongs to station_row; findViewById returns null for an id missing from the
        // inflated view, which leaves that field null.
        super(view);
        this.titleView = view.findViewById(R.id.station_row_title);
        this.genreView = view.findViewById(R.id.station_row_genre);
        this.bitrateView = view.findViewById(R.id.station_row_bitrate);
        this.votesView = view.findViewById(R.id.station_row_votes);
        this.logoView = view.findViewById(R.id.station_row_logo);
        this.infoButton = view.findViewById(R.id.station_row_info);
        this.favoriteToggle = view.findViewById(R.id.station_row_favorite_toggle);
        this.cardView = view.findViewById(R.id.station_row_card);
        this.selectedCardView = view.findViewById(R.id.station_row_selected);
    }

    /** Drops the row's selected state before its station is opened or played. */
    public final void clearSelection() {
        itemView.setSelected(false);
    }
}

/*
 * Looks up the child views of one station_card_layout row once, for StationListAdapter to fill on
 * each bind.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.task.ItemHolder;

public final class StationItemViewHolder extends ItemHolder {
    /**
     * StationListAdapter writes the capitalized country here.
     */
    public final TextView bitrateView;
    /**
     * StationListAdapter writes the bitrate text or N/A here.
     */
    public final TextView votesView;
    public final TextView titleView;
    /**
     * Receives the tags, with commas turned into bullets.
     */
    public final TextView genreView;
    public final ImageView logoView;
    public final ImageButton favoriteButton;
    public final CardView cardView;
    /**
     * Its background marks the last played station.
     */
    public final CardView selectedCardView;

    public StationItemViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.station_card_title);
        genreView = view.findViewById(R.id.station_card_genre);
        votesView = view.findViewById(R.id.station_card_votes);
        bitrateView = view.findViewById(R.id.station_card_bitrate);
        logoView = view.findViewById(R.id.station_card_logo);
        favoriteButton = view.findViewById(R.id.station_card_favorite);
        cardView = view.findViewById(R.id.station_card);
        selectedCardView = view.findViewById(R.id.card_view_bot);
    }
}

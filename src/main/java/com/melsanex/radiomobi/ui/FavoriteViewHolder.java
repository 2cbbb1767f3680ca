/*
 * Looks up the child views of one row built by FavoritesAdapter once, when the holder is created.
 * The adapter's layoutMode decides whether a drag handle is wired, and the adapter's context
 * supplies the tooltip text.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.TooltipCompat;

import app.task.ItemHolder;

public final class FavoriteViewHolder extends ItemHolder {
    public final TextView bitrateView;
    /**
     * Stays null unless the adapter's layoutMode is 1, the only case where it is looked up and
     * given the drag handle icon.
     */
    public ImageButton moveButton;
    public final TextView titleView;
    public final TextView genreView;
    public final ImageView logoView;
    public final ImageButton removeButton;
    public final TextView votesView;
    public final CardView cardView;
    public final CardView selectedCardView;

    public FavoriteViewHolder(FavoritesAdapter favoritesAdapter, View view) {
        super(view);

        this.cardView = view.findViewById(R.id.station_card);
        this.selectedCardView = view.findViewById(R.id.card_view_bot);
        this.titleView = view.findViewById(R.id.station_card_title);
        this.genreView = view.findViewById(R.id.station_card_genre);
        this.votesView = view.findViewById(R.id.station_card_votes);
        // Same view id as the button whose icon FavoriteStatusObserver switches between filled and
        // outline.
        this.removeButton = view.findViewById(R.id.station_card_favorite);
        this.logoView = view.findViewById(R.id.station_card_logo);
        this.bitrateView = view.findViewById(R.id.station_card_bitrate);

        // Mode 1 inflates history_list_item in FavoritesAdapter, so that layout must contain
        // station_card_move; findViewById would return null and setImageResource would throw.
        if (favoritesAdapter.layoutMode == 1) {
            moveButton = (ImageButton) view.findViewById(R.id.station_card_move);
            moveButton.setImageResource(R.drawable.ic_drag_handle);
        }
        TooltipCompat.setTooltipText(removeButton, favoritesAdapter.context.getString(R.string.favorite_toggle));
    }
}

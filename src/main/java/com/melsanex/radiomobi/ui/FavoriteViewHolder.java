package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.TooltipCompat;

import app.task.ItemHolder;

/**
 * Holder for favorites rows in both layouts. The remove button uses the same id that
 * StationItemViewHolder calls favoriteButton.
 */
public final class FavoriteViewHolder extends ItemHolder {
    public final TextView bitrateView;
    /**
     * Not final because it is only looked up in layout mode 1. In every other mode it stays null.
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

        this.cardView = view.findViewById(2131362158);
        this.selectedCardView = view.findViewById(2131362162);
        this.titleView = view.findViewById(2131362166);
        this.genreView = view.findViewById(2131362164);
        this.votesView = view.findViewById(2131362156);
        this.removeButton = view.findViewById(2131362155);
        this.logoView = view.findViewById(2131362160);
        this.bitrateView = view.findViewById(2131362159);

        // Only mode 1 looks for a move handle. Mode 0 shares the station list's layout.
        if (favoritesAdapter.layoutMode == 1) {
            moveButton = (ImageButton) view.findViewById(2131362163);
            moveButton.setImageResource(2131231342);
        }
        // The tooltip is set once per holder because its text is the same for every row.
        TooltipCompat.setTooltipText(removeButton, favoritesAdapter.context.getString(2131951652));
    }
}

package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.task.ItemHolder;

/**
 * Row holder for StationListAdapter. FavoritesAdapter in layout mode 0 inflates the same layout,
 * and FavoriteViewHolder looks up the same ids.
 */
public final class StationItemViewHolder extends ItemHolder {
    public final TextView bitrateView;
    public final TextView votesView;
    public final TextView titleView;
    public final TextView genreView;
    public final ImageView logoView;
    public final ImageButton favoriteButton;
    public final CardView cardView;
    public final CardView selectedCardView;

    public StationItemViewHolder(View view) {
        super(view);
        titleView = view.findViewById(2131362166);
        genreView = view.findViewById(2131362164);
        votesView = view.findViewById(2131362156);
        bitrateView = view.findViewById(2131362159);
        logoView = view.findViewById(2131362160);
        favoriteButton = view.findViewById(2131362155);
        cardView = view.findViewById(2131362158);
        selectedCardView = view.findViewById(2131362162);
    }
}

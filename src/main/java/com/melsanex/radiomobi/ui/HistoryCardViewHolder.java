/*
 * Holds the views of one history card and wires its favorite button when the holder is created, so
 * StationAdapter's bind only has to fill in text, images and the click listener. The card type of
 * the owning adapter decides how the handle is shown.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.TooltipCompat;

import com.melsanex.radiomobi.R;

import app.listener.LibrariesClickListener;

public final class HistoryCardViewHolder extends app.task.ItemHolder {

    public final StationAdapter adapter;

    public final CardView cardView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView genreText;

    public final ImageButton favoriteButton;

    public final TextView tagText;

    public final ImageView logoView;

    public HistoryCardViewHolder(StationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        cardView = view.findViewById(R.id.cardview);

        titleText = view.findViewById(R.id.radio_title);
        subtitleText = view.findViewById(R.id.radio_tags);
        genreText = view.findViewById(R.id.radio_country);

        favoriteButton = view.findViewById(R.id.favorites);
        // The view with id menu is hidden on every history card, whatever the card type.
        view.findViewById(R.id.menu).setVisibility(View.GONE);

        tagText = view.findViewById(R.id.coverImageView);
        logoView = view.findViewById(R.id.cover);

        // For card type 1 the handle is turned a quarter turn; other card types leave it as laid
        // out.
        if (adapter.cardType == 1) {
            ImageButton dragHandle = view.findViewById(R.id.handle);
            dragHandle.setRotation(90);
        }

        favoriteButton.setOnClickListener(new LibrariesClickListener(this, 9));
        // The tooltip always uses the remove-from-favorites text, whatever the song's current
        // favorite state.
        TooltipCompat.setTooltipText(
                favoriteButton, adapter.context.getString(R.string.favorite_description_remove));
    }
}

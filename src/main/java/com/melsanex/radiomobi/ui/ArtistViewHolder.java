/*
 * Holds the name, count, image and card views of one artist row, looked up by id once when the
 * holder is created, so each later bind only sets text and listeners.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melsanex.radiomobi.R;

public final class ArtistViewHolder extends app.task.ItemHolder {
    public final TextView nameText;
    public final TextView countText;

    public final ImageView imageView;

    public final CardView cardView;

    public ArtistViewHolder(View view) {
        super(view);

        nameText = view.findViewById(R.id.artistName);
        countText = view.findViewById(R.id.artistCount);

        imageView = view.findViewById(R.id.artistImage);

        cardView = view.findViewById(R.id.artistCardView);
    }
}

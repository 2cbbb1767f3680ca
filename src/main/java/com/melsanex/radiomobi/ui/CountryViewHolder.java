/*
 * Holds the label text view and the card of one inflated country row, found once when the holder
 * is built so each bind can reuse them.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melsanex.radiomobi.R;

import app.task.ItemHolder;

public final class CountryViewHolder extends ItemHolder {

    public final TextView titleView;
    public final CardView cardView;

    public CountryViewHolder(final View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.tag_label);
        cardView = itemView.findViewById(R.id.item_main);
    }
}

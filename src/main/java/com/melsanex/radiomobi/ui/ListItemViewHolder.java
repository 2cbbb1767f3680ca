/*
 * Caches the views of one favorites row. Each view is looked up once by id in the constructor, so
 * binding code reads fields instead of searching the view tree. The adapter is used only for its
 * context, to load the play button's tooltip text.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.TooltipCompat;

import com.melsanex.radiomobi.R;

import app.task.ItemHolder;

public final class ListItemViewHolder extends ItemHolder {
    public final CardView topCard;
    public final CardView bottomCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageButton actionButton;
    public final TextView artistText;
    public final ImageView coverImage;
    public final TextView durationText;
    /**
     * Unlike the other fields these are not final. findViewById returns null when the inflated
     * layout lacks the id, so either can hold null.
     */
    public ImageButton secondaryButton;
    public ImageButton moveButton;

    public ListItemViewHolder(FavoritesListAdapter adapter, View itemView) {
        super(itemView);

        // Each lookup returns null rather than throwing when the layout lacks the id, so this
        // holder must be paired with a layout that has these views.
        topCard = itemView.findViewById(R.id.card_view_top);
        bottomCard = itemView.findViewById(R.id.card_view_bot);

        titleText = itemView.findViewById(R.id.title_text);
        subtitleText = itemView.findViewById(R.id.subtitle_text);
        actionButton = itemView.findViewById(R.id.play_button);
        artistText = itemView.findViewById(R.id.artist_text);
        coverImage = itemView.findViewById(R.id.cover_image);
        durationText = itemView.findViewById(R.id.duration_text);

        // Both layouts have the remove button (RadioTask wires it in either style); only style 1
        // has the drag handle.
        secondaryButton = itemView.findViewById(R.id.ic_2_button);
        moveButton = itemView.findViewById(R.id.move_handle);

        // Passes a string resource for the play button to TooltipCompat.setTooltipText once per holder.
        TooltipCompat.setTooltipText(actionButton, adapter.context.getString(R.string.favorite_toggle));

    }
}

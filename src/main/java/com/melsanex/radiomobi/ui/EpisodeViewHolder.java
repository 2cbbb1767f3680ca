package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsanex.radiomobi.R;

import app.task.ItemHolder;

/**
 * Row of a favourite song (FavoritesListAdapter mode 1), in the same layouts as the favourite
 * stations: imageView is the status text over the cover, placeholderView the cover itself.
 */
public final class EpisodeViewHolder extends ItemHolder {
    public final TextView titleView;
    public final TextView placeView;
    public final TextView detailView;
    public final TextView imageView;
    public final ImageView placeholderView;
    public final View dragHandle;
    public final View contentView;
    public final View actionButton;

    public EpisodeViewHolder(FavoritesListAdapter adapter, View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_text);
        placeView = itemView.findViewById(R.id.duration_text);
        detailView = itemView.findViewById(R.id.subtitle_text);
        imageView = itemView.findViewById(R.id.cover_status);
        placeholderView = itemView.findViewById(R.id.cover_image);
        dragHandle = itemView.findViewById(R.id.move_handle);
        contentView = itemView.findViewById(R.id.card_view_top);
        actionButton = itemView.findViewById(R.id.ic_2_button);
    }
}

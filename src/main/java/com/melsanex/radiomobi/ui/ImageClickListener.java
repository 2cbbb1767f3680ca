/*
 * Toggles a station's favorite state on click by passing the station id and the adapter's context
 * to FavoriteHelpers.toggleFavorite. mode only decides how the adapter is cast: 0 expects a
 * FavoritesAdapter and any other value a StationSearchAdapter, so a mismatch throws
 * ClassCastException when clicked.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import com.bumptech.glide.FavoriteHelpers;
import androidx.recyclerview.widget.RecyclerView;
import app.task.ItemHolder;


public final class ImageClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter<ItemHolder> adapter;

    public final int mode;

    public final int stationId;

    public ImageClickListener(RecyclerView.Adapter<ItemHolder> adapter, int stationId, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.stationId = stationId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Integer num = this.stationId;
                FavoriteHelpers.toggleFavorite(((FavoritesAdapter) this.adapter).context, num);
                break;
            default:
                Integer num2 = this.stationId;
                FavoriteHelpers.toggleFavorite(((StationSearchAdapter) this.adapter).context, num2);
                break;
        }
    }
}

/*
 * Long-press handler for artist cards that keeps the adapter it was built with and consumes every
 * long press, so no ordinary click follows it.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

public final class ArtistLongClickListener implements View.OnLongClickListener {

    public final ArtistSearchAdapter artistAdapter;

    public ArtistLongClickListener(ArtistSearchAdapter adapter, String artistName) {
        this.artistAdapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        // the long click is consumed without further action
        return true;
    }
}

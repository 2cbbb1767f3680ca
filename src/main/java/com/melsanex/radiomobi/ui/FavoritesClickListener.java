package com.melsanex.radiomobi.ui;

import android.view.View;

import com.melsanex.radiomobi.R;

import app.listener.LibrariesClickListener;

/**
 * Buttons of the song-favourites details screen: kind 0 closes it, kind 1 asks before removing
 * every favourite song.
 */
public final class FavoritesClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;
    public final int kind;

    public FavoritesClickListener(FavoritesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.host.onBackPressed();
        } else {
            LibrariesClickListener.confirm(fragment.host, R.string.clear_song_favorites_message, fragment.getString(R.string.title_favorite_songs), fragment.listener);
        }
    }
}

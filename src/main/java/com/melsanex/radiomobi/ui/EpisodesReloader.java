package com.melsanex.radiomobi.ui;

import app.dbtask.CleanupTask;

/**
 * Clears the song favourites when the confirm dialog of the song-favourites screen reports true.
 */
public class EpisodesReloader implements ToggleListener {
    public final FavoritesFragment fragment;

    public EpisodesReloader(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(boolean toggled) {
        if (toggled) {
            new CleanupTask(fragment.host, 0).execute();
        }
    }
}

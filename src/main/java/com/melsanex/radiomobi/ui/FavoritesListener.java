package com.melsanex.radiomobi.ui;

/** Another name of EpisodesReloader. */
public final class FavoritesListener extends ListListener {
    public FavoritesListener(FavoritesFragment fragment) {
        super(fragment);
    }
}

package com.melsanex.radiomobi.ui;

/** Another name of EpisodesReloader (FavoritesListener extends it). */
public class ListListener extends EpisodesReloader {
    public ListListener(FavoritesFragment fragment) {
        super(fragment);
    }
}

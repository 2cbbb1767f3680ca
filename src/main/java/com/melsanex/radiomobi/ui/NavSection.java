/*
 * Lists the main navigation sections, each tied to the fragment class it shows.
 */
package com.melsanex.radiomobi.ui;

public enum NavSection {

    HOME(HomeFragment.class),
    STATIONS(StationListFragment.class),
    FAVORITES(FavoriteStationsFragment.class),
    HISTORY(HistoryFragment.class);

    public final Class fragmentClass;

    NavSection(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}

package com.melsanex.radiomobi.ui;

/**
 * Pairs the stations list (RadioTask 17 reads it as owner) with a position. Both are fixed when
 * it is built.
 */
public final class FilterState {

    public final StationListFragment searchFragment;
    public final StationListFragment owner;

    public final int position;

    public FilterState(StationListFragment searchFragment, int position) {
        this.position = position;
        this.searchFragment = searchFragment;
        this.owner = searchFragment;
    }
}

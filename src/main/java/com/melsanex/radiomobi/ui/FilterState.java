package com.melsanex.radiomobi.ui;

/**
 * Pairs the stations list (RadioTask 17 reads it as owner) with a position. Both are fixed when
 * it is built.
 */
public final class FilterState {

    public final StationsFragment2 searchFragment;
    public final StationsFragment2 owner;

    public final int position;

    public FilterState(StationsFragment2 searchFragment, int position) {
        this.position = position;
        this.searchFragment = searchFragment;
        this.owner = searchFragment;
    }
}

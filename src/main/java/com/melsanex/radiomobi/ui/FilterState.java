package com.melsanex.radiomobi.ui;

/**
 * Pairs a SearchFragment with a position. Both are fixed when it is built.
 */
public final class FilterState {

    public final SearchFragment searchFragment;

    public final int position;

    public FilterState(SearchFragment searchFragment, int position) {
        this.position = position;
        this.searchFragment = searchFragment;
    }
}

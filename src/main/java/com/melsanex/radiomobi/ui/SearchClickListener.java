/*
 * Handles clicks for a SearchFragment in one of three modes set at construction: 0 collapses the
 * search view, 1 hides the empty view, shows the search button and expands the search view, and
 * any other value does the same as 1 without touching the search view.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

public final class SearchClickListener implements
        View.OnClickListener {

    public final SearchFragment owner;
    public final int mode;

    public SearchClickListener(SearchFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.searchView.setIconified(true);
                break;
            case 1:
                owner.emptyView.setVisibility(View.INVISIBLE);
                owner.searchButton.setVisibility(View.VISIBLE);
                owner.searchView.setIconified(false);
                break;
            default:
                owner.emptyView.setVisibility(View.INVISIBLE);
                owner.searchButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}

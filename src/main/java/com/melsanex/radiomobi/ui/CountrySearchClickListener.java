/*
 * Click handler for CountrySearchFragment's header and search controls, whose fixed mode picks the
 * action; it reads the fragment's view fields when clicked, so they must be set by then.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

public final class CountrySearchClickListener implements View.OnClickListener {

    public final int mode;
    public final CountrySearchFragment searchFragment;

    public CountrySearchClickListener(CountrySearchFragment fragment, int mode) {
        this.mode = mode;
        this.searchFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 collapses the search view; mode 1 swaps the header for the back button and
        // expands the search view; any other mode only swaps the header for the back button.
        switch (mode) {
            case 0:
                searchFragment.searchView.setIconified(true);
                break;
            case 1:
                searchFragment.headerView.setVisibility(View.INVISIBLE);
                searchFragment.backButton.setVisibility(View.VISIBLE);
                searchFragment.searchView.setIconified(false);
                break;
            default:
                searchFragment.headerView.setVisibility(View.INVISIBLE);
                searchFragment.backButton.setVisibility(View.VISIBLE);
                break;

        }
    }
}

/*
 * Turns a tap on one of HomeFragment's entries into a new screen. The branch chosen by index hides
 * the keyboard through the host activity, then passes a newly built fragment to
 * AppUtils.addFragment with the fragment_container id and the DETAILS tag.
 */
package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.view.View;

import com.melsanex.radiomobi.R;

import app.util.AppUtils;
import androidx.fragment.app.Fragment;

/**
 * Index 0 opens favorites, 1 history, 2 song favorites, and any other index song history. Each
 * gets CARD_TYPE 1 and its own name for addFragment.
 */
public final class DetailsClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, so each entry view needs its own instance.
     */
    public final int index;
    public final HomeFragment fragment;

    public DetailsClickListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment frag;
        Bundle bundle;

        switch (index) {
            case 0:
                ((MainActivity)fragment.hostActivity).hideKeyboard();
                frag = new FavoriteStationsFragment();

                bundle = new Bundle();
                bundle.putInt("CARD_TYPE", 1);
                frag.setArguments(bundle);
                // The last argument and the fragment class are the only things that differ between
                // branches. Each branch returns right after, so one tap adds exactly one screen.
                AppUtils.addFragment(fragment.hostActivity, frag, "DETAILS", R.id.fragment_container, true, "favoritesFragmentDetails");
                return;
            case 1:
                ((MainActivity)fragment.hostActivity).hideKeyboard();
                frag = new HistoryFragment();

                bundle = new Bundle();
                bundle.putInt("CARD_TYPE", 1);
                frag.setArguments(bundle);
                AppUtils.addFragment(fragment.hostActivity, frag, "DETAILS", R.id.fragment_container, true, "historyFragmentDetails");
                return;
            case 2:
                ((MainActivity)fragment.hostActivity).hideKeyboard();
                frag = new FavoritesFragment();

                bundle = new Bundle();
                bundle.putInt("CARD_TYPE", 1);
                frag.setArguments(bundle);
                AppUtils.addFragment(fragment.hostActivity, frag, "DETAILS", R.id.fragment_container, true, "songFavoritesFragmentDetails");
                return;
            default:
                ((MainActivity)fragment.hostActivity).hideKeyboard();
                frag = new SongHistoryFragment();

                bundle = new Bundle();
                bundle.putInt("CARD_TYPE", 1);
                frag.setArguments(bundle);
                AppUtils.addFragment(fragment.hostActivity, frag, "DETAILS", R.id.fragment_container, true, "songHistoryFragmentDetails");
        }
    }
}

package com.melsanex.radiomobi.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * With HIDE_PLAYER on, the player card slides down as far as the toolbar has scrolled away, so both
 * leave and come back together.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MainActivity activity;

    public AppBarOffsetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        if (range > 0 && activity.preferences.getBoolean("HIDE_PLAYER", false)) {
            activity.drawerCard.setTranslationY((float) activity.drawerCard.getHeight() * Math.abs(verticalOffset) / range);
        }
    }
}

package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.view.Menu;
import android.view.MenuItem;

import app.util.AppUtils;

public final class MenuThemeClickListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;
    public final Menu menu;

    public MenuThemeClickListener(MainActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    /**
     * Always consumes the click. Once NEW_THEME_APPLIED is true, the click changes nothing.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean checked = menu.findItem(R.id.dark_theme).isChecked();
        MainActivity self = this.activity.self;
        // Theme is only switched while the new theme has not been applied
        if (!AppUtils.getPreferences(self).getBoolean("NEW_THEME_APPLIED", false)) {
            // An unchecked item applies style R.style.Theme_Two and a checked item applies 2132017923.
            if (!checked) {
                AppUtils.applyTheme(R.style.Theme_Two, self);
                return true;
            }
            AppUtils.applyTheme(R.style.Theme_Light, self);
        }

        return true;
    }
}

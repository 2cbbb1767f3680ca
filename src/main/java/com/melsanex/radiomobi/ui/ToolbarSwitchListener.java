/*
 * Applies the HIDE_TOOLBAR switch by storing the choice and changing the toolbar's AppBarLayout
 * scroll flags. It enables searchSwitch only while the toolbar can scroll away. Turning the switch
 * off also stores HIDE_PLAYER as false and unchecks searchSwitch.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final SwitchCompat searchSwitch;

    public ToolbarSwitchListener(SettingsFragment fragment, SwitchCompat searchSwitch) {
        this.fragment = fragment;
        this.searchSwitch = searchSwitch;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.preferences.edit().putBoolean("HIDE_TOOLBAR", isChecked).apply();

        MainActivity activity = (MainActivity)fragment.activity;
        View view = activity.toolbar;

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) view.getLayoutParams();
        if (isChecked)
            params.setScrollFlags(5);
        else
            params.setScrollFlags(0);

        // Setting the params again is what makes the changed flags take effect on the toolbar.
        view.setLayoutParams(params);
        searchSwitch.setEnabled(isChecked);

        if (!isChecked) {
            fragment.preferences.edit().putBoolean("HIDE_PLAYER", false).apply();
            searchSwitch.setChecked(false);
        }
    }
}

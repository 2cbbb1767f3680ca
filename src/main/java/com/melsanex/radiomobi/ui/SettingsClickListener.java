package com.melsanex.radiomobi.ui;

import android.view.View;

/** Another name of MenuClickListener. */
public final class SettingsClickListener implements View.OnClickListener {
    public final MenuClickListener target;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.target = new MenuClickListener(fragment, action);
    }

    @Override
    public void onClick(View v) {
        target.onClick(v);
    }
}

/*
 * Handles the SettingsFragment switches, and one Chip, using a kind code fixed at construction.
 * Most kinds write isChecked to a single preference key. Kinds 3 to 6 also set NEW_THEME_APPLIED
 * and recreate the activity, and the theme kind does nothing while that flag is true. Kinds 7 and
 * 8 act on MainActivity directly.
 */
package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.melsanex.radiomobi.R;

import app.dbtask.RadioTask;
import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    /**
     * A SettingsFragment for kinds 0 to 10 and a Chip for any other kind; the cast in each branch
     * fails if the wrong type was passed.
     */
    public final Object target;

    public SettingsSwitchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ((SettingsFragment)target).preferences.edit().putBoolean("SKIP_TO_NEXT", isChecked).apply();
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment)target;
                AppCompatActivity activity = settingsFragment.activity;

                // Once kinds 3 to 6 have set NEW_THEME_APPLIED, this switch changes nothing until
                // the flag reads false again.
                if (AppUtils.getPreferences(activity).getBoolean("NEW_THEME_APPLIED", false))
                    return;

                // Checked applies Theme_Two and unchecked applies Theme_Light; this method stores
                // no preference for the choice.
                if (isChecked)
                    AppUtils.applyTheme(R.style.Theme_Two, activity);
                else
                    AppUtils.applyTheme(R.style.Theme_Light, activity);

                return;
            case 2:
                ((SettingsFragment)target).preferences.edit().putBoolean("STOP_ON_HEADSET_UNPLUGGED", isChecked).apply();
                return;
            case 3:
                // Kinds 3 to 6 differ only in the key they write.
                settingsFragment = (SettingsFragment)target;
                settingsFragment.preferences.edit().putBoolean("FULL_SCREEN", isChecked).apply();
                // apply updates the in-memory preferences at once, so the recreated activity sees
                // both values even while the disk write is pending.
                settingsFragment.preferences.edit().putBoolean("NEW_THEME_APPLIED", true).apply();
                settingsFragment.activity.recreate();
                return;
            case 4:
                settingsFragment = (SettingsFragment)target;
                settingsFragment.preferences.edit().putBoolean("SHOW_FAVORITES", isChecked).apply();
                settingsFragment.preferences.edit().putBoolean("NEW_THEME_APPLIED", true).apply();
                settingsFragment.activity.recreate();
                return;
            case 5:
                settingsFragment = (SettingsFragment)target;
                settingsFragment.preferences.edit().putBoolean("SHOW_DISCOVER_NEW_STATIONS", isChecked).apply();
                settingsFragment.preferences.edit().putBoolean("NEW_THEME_APPLIED", true).apply();
                settingsFragment.activity.recreate();
                return;
            case 6:
                settingsFragment = (SettingsFragment)target;
                settingsFragment.preferences.edit().putBoolean("SHOW_HISTORY", isChecked).apply();
                settingsFragment.preferences.edit().putBoolean("NEW_THEME_APPLIED", true).apply();
                settingsFragment.activity.recreate();
                return;
            case 7:
                settingsFragment = (SettingsFragment)target;
                AppUtils.getPreferences(settingsFragment.activity).edit().putBoolean("SHOW_COVER_IMAGE", isChecked).apply();
                // settingsFragment.listener must be a MainActivity, or the cast fails.
                MainActivity mainActivity = (MainActivity)settingsFragment.listener;

                // Unchecked starts RadioTask code 18 for selectedStation. Checked sends the text
                // currently in subtitleText as TITLE through the transport controls, so an empty
                // subtitle is sent as an empty title.
                if (!isChecked)
                    new RadioTask(new MenuHolder(mainActivity, 3), 18).execute(mainActivity.self, mainActivity.selectedStation);
                else {
                    Bundle searchBundle = new Bundle();
                    searchBundle.putString("TITLE", mainActivity.subtitleText.getText().toString());
                    searchBundle.putBoolean("SEARCH_TRACK", true);
                    searchBundle.putBoolean("FINISH_SEARCH", true);
                    mainActivity.mediaBrowserHelper.getTransportControls().sendCustomAction("GET_ALBUM_ART_AND_SET_METADATA", searchBundle);
                }

                return;
            case 8:
                settingsFragment = (SettingsFragment)target;
                settingsFragment.preferences.edit().putBoolean("HIDE_PLAYER", isChecked).apply();
                ((MainActivity)settingsFragment.activity).drawerCard.setTranslationY(0f);
                ((MainActivity)settingsFragment.activity).registerLayoutListener();
                return;
            case 9:
                // Kinds 9 and 10 get preferences from the activity through AppUtils rather than
                // from the fragment's preferences field.
                AppUtils.getPreferences(((SettingsFragment)target).activity).edit().putBoolean("AUDIO_FOCUS_DUCK", isChecked).apply();
                return;
            case 10:
                AppUtils.getPreferences(((SettingsFragment)target).activity).edit().putBoolean("FADE_OUT", isChecked).apply();
                return;
            default:
                // Any kind outside 0 to 10 expects a Chip target, and another type throws
                // ClassCastException here.
                Chip chip = (Chip)target;
                CompoundButton.OnCheckedChangeListener listener = null; // Chip keeps its own listener private

                if (listener != null)
                    listener.onCheckedChanged(buttonView, isChecked);

                return;
        }
    }
}

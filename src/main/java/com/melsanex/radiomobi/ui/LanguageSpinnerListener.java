/*
 * Turns a language picked in a spinner into a saved LANGUAGE preference and applies it at once.
 * Each listener remembers the position that was selected when it was made and ignores that
 * position being selected again. Positions 1 to 10 map to fixed language codes, and any other
 * position maps to an empty string. A code is saved and the activity is recreated, while an empty
 * string is saved and the app's launch task is restarted.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SettingsFragment settingsFragment;
    /**
     * The spinner reports its first selection when it is laid out. Matching this stored position
     * keeps that report from recreating the screen in a loop.
     */
    public final int selectedPosition;

    public LanguageSpinnerListener(SettingsFragment settingsFragment, int selectedPosition) {
        this.settingsFragment = settingsFragment;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (selectedPosition == position) return;
        String newLang;
        // Example: position 3 gives "tr". Position 0, or any position above 10, falls to the
        // default and gives "".
        switch (position) {
            case 1: newLang = "en";break;
            case 2: newLang = "fr";break;
            case 3: newLang = "tr";break;
            case 4: newLang = "ru";break;
            case 5: newLang = "es";break;
            case 6: newLang = "pt";break;
            case 7: newLang = "hi";break;
            case 8: newLang = "de";break;
            case 9: newLang = "pl";break;
            case 10: newLang = "ca";break;
            default: newLang = "";
        }

        if (newLang.isEmpty()) {
            // commit() writes before returning, because the process exits just below and a
            // background apply() could be lost.
            settingsFragment.preferences.edit().putString("LANGUAGE", newLang).commit();
            Context context = settingsFragment.activity;
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // If there is no launch intent, the empty value is still saved, but the app is not
            // restarted.
            if (launchIntent != null) {
                context.startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
                System.exit(0);
            }
        } else {
            settingsFragment.preferences.edit().putString("LANGUAGE", newLang).apply();
            // Recreating the activity lets the screen reload with the saved language.
            settingsFragment.activity.recreate();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        /* no-op */
    }
}

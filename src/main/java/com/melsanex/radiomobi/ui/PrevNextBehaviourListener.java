/*
 * Saves the spinner choice for how the previous and next buttons behave, as an int under
 * PREV_NEXT_BEHAVIOUR. The spinner's first report when it is laid out also writes, storing the
 * current choice again.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.AdapterView;

public final class PrevNextBehaviourListener implements AdapterView.OnItemSelectedListener {

    public final SettingsFragment settingsFragment;

    public PrevNextBehaviourListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 to 2 are stored as the same number. Any other position writes nothing, so
        // the old value stays.
        switch (position) {
            case 0: settingsFragment.preferences.edit().putInt("PREV_NEXT_BEHAVIOUR", 0).apply();break;
            case 1: settingsFragment.preferences.edit().putInt("PREV_NEXT_BEHAVIOUR", 1).apply();break;
            case 2: settingsFragment.preferences.edit().putInt("PREV_NEXT_BEHAVIOUR", 2).apply();break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        /* no-op */
    }
}

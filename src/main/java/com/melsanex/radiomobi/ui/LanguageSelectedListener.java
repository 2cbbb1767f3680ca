package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.AdapterView;

/** Another name of LanguageSpinnerListener. */
public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LanguageSpinnerListener target;

    public LanguageSelectedListener(SettingsFragment fragment, int selectedPosition) {
        this.target = new LanguageSpinnerListener(fragment, selectedPosition);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        target.onItemSelected(adapterView, view, position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        target.onNothingSelected(adapterView);
    }
}

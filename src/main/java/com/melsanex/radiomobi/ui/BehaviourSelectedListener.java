package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.AdapterView;

/** Another name of PrevNextBehaviourListener. */
public final class BehaviourSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PrevNextBehaviourListener target;

    public BehaviourSelectedListener(SettingsFragment fragment) {
        this.target = new PrevNextBehaviourListener(fragment);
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

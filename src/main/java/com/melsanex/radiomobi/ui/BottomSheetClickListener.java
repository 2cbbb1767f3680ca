package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Action 0 opens a SearchFragment sheet and any other action opens a CountrySearchFragment. Both
 * use the BOTTOM_SHEET tag.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int action;
    public final m0.E_2 fragmentManager;

    public BottomSheetClickListener(m0.E_2 fragmentManager, int action) {
        this.action = action;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                m0.E_2 fragmentManager = this.fragmentManager;
                // A new sheet is made only when C returns null for BOTTOM_SHEET, so repeated taps
                // do not stack sheets.
                if (fragmentManager.C("BOTTOM_SHEET") == null) {
                    SearchFragment bottomSheetDialogFragment = new SearchFragment();
                    bottomSheetDialogFragment.S(new Bundle());

                    // When M returns true the sheet is built but never shown.
                    if (!fragmentManager.M())
                        bottomSheetDialogFragment.Z(fragmentManager, "BOTTOM_SHEET");
                }
                break;
            default:
                fragmentManager = this.fragmentManager;
                if (fragmentManager.C("BOTTOM_SHEET") == null) {
                    CountrySearchFragment bottomSheetDialogFragment2 = new CountrySearchFragment();
                    bottomSheetDialogFragment2.S(new Bundle());

                    if (!fragmentManager.M())
                        bottomSheetDialogFragment2.Z(fragmentManager, "BOTTOM_SHEET");
                }
                break;
        }
    }
}

/*
 * Opens one of two bottom sheets when a view is tapped: action 0 shows a SearchFragment and any
 * other action shows a CountrySearchFragment. Both use the BOTTOM_SHEET tag in the same
 * FragmentManager, so while either sheet is present, neither one opens again.
 */
package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentManager;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentManager fragmentManager;

    public BottomSheetClickListener(FragmentManager fragmentManager, int action) {
        this.action = action;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 has its own case; every other value, negative or large, falls through to the
        // country sheet.
        switch (action) {
            case 0:
                FragmentManager fragmentManager = this.fragmentManager;
                // A new sheet is made only when findFragmentByTag returns null for BOTTOM_SHEET, so repeated taps
                // do not stack sheets.
                if (fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                    SearchFragment bottomSheetDialogFragment = new SearchFragment();
                    bottomSheetDialogFragment.setArguments(new Bundle());

                    // When isStateSaved returns true the sheet is built but never shown.
                    if (!fragmentManager.isStateSaved())
                        bottomSheetDialogFragment.show(fragmentManager, "BOTTOM_SHEET");
                }
                break;
            default:
                fragmentManager = this.fragmentManager;
                // This is the same guard as above, and it checks the shared tag, so an open search
                // sheet also blocks this one.
                if (fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                    CountrySearchFragment bottomSheetDialogFragment2 = new CountrySearchFragment();
                    bottomSheetDialogFragment2.setArguments(new Bundle());

                    // A sheet is shown only when the manager has not yet saved its state.
                    if (!fragmentManager.isStateSaved())
                        bottomSheetDialogFragment2.show(fragmentManager, "BOTTOM_SHEET");
                }
                break;
        }
    }
}

/*
 * Handles main-menu item taps for MainActivity by switching on an action code fixed at
 * construction. The actions are: quit after stopping playback, start a purchase, open the country
 * or general search sheet, add the settings screen, or, by default, show the sleep timer. Every
 * branch returns true, so the menu treats each tap as consumed.
 */
package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.melsanex.radiomobi.R;


import app.util.AppUtils;
import androidx.fragment.app.Fragment;

public final class MainMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final int action;
    public final MainActivity activity;

    public MainMenuItemListener(MainActivity activity, int action) {
        this.action = action; this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick (MenuItem item) {

        MainActivity self = activity;

        switch (action) {

            case 0:
                // Playback is stopped through the media controller before System.exit ends the
                // process.
                self.mediaBrowserHelper.getMediaController().transportControls.stop();
                System.exit(0);
                break;

            case 1:
                self.purchaseListener.launchPurchaseFlow();
                break;

            case 2: {
                // Both search sheets share the BOTTOM_SHEET tag, so while either is shown, a tap
                // on either item opens nothing new.
                if (self.fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                    CountrySearchFragment fragment = new CountrySearchFragment();
                    Bundle args = new Bundle();
                    fragment.setArguments(args);

                    // Showing a dialog fragment after the manager has saved its state throws an
                    // IllegalStateException, so the tap is dropped in that window.
                    if (!self.fragmentManager.isStateSaved()) {
                        fragment.show(self.fragmentManager, "BOTTOM_SHEET");
                    }
                }
                break;
            }

            case 3: {
                if (self.fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                    SearchFragment fragment = new SearchFragment();
                    Bundle args = new Bundle();
                    fragment.setArguments(args);

                    if (!self.fragmentManager.isStateSaved()) {
                        fragment.show(self.fragmentManager, "BOTTOM_SHEET");
                    }
                }
                break;
            }

            case 4: {
                Fragment fragment = new SettingsFragment();
                Bundle args = new Bundle();
                fragment.setArguments(args);

                // Settings go into the fragment container under the PREFERENCES tag, with no tag
                // lookup like the one the sheets do.
                AppUtils.addFragment(self.self, fragment, "PREFERENCES", R.id.fragment_container, true, "settingsFragment");
                break;
            }

            default: {
                self.showSleepTimerDialog();
                break;
            }
        }

        return true;
    }
}

/*
 * Handles taps on SettingsFragment menu rows, using an action code fixed at construction.
 * Depending on the code it opens the privacy or terms URL, the privacy options form, the battery
 * optimization settings, the licenses list, a share chooser, a feedback mail or the rating dialog,
 * or goes back. Code 0 and the default case together form a tap combination: they count taps in
 * fragment.unusedCounter and fragment.pendingValue. When the counts are exactly 3 and 10 at once,
 * showInfoDialog runs and both counters reset.
 */
package com.melsanex.radiomobi.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.melsanex.radiomobi.R;

import app.util.AppUtils;
import com.google.android.ump.UserMessagingPlatform;
import androidx.fragment.app.Fragment;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsFragment fragment;

    public MenuClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Both checks test equality, so the counts must be exactly 3 and 10 at the same
                // moment. For example, 3 taps here followed by 10 default taps fires on the tenth.
                // A fourth tap here first moves unusedCounter to 4, and only the dialog branch
                // lowers it.
                fragment.unusedCounter++;

                if (fragment.unusedCounter == 3 && fragment.pendingValue == 10) {
                    fragment.showInfoDialog();
                    fragment.pendingValue = 0;
                    fragment.unusedCounter = 0;
                }

                return;
            case 1:
                AppUtils.openUrl(fragment.activity, fragment.getString(R.string.preferences_privacy_url));
                return;
            case 2:
                AppUtils.openUrl(fragment.activity, fragment.getString(R.string.preferences_terms_url));
                return;
            case 3:
                // The dismissal listener ignores any form error.
                UserMessagingPlatform.showPrivacyOptionsForm(fragment.activity, error -> { });
                return;
            case 4:
                MainActivity mainActivity = (MainActivity)fragment.activity;

                // Below API 23 the tap does nothing; this settings action exists only from that
                // level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);

                    try
                    {
                        mainActivity.startActivity(intent);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        // A device with no activity for the intent gets a short toast instead of a
                        // crash.
                        Toast.makeText(mainActivity.self, R.string.IDS_TOAST_CANNOT_LAUNCH_SETTINGS, Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }

                return;
            case 5:
                fragment.activity.onBackPressed();
                return;
            case 6:
                Fragment licensesFragment = new LibrariesFragment();
                Bundle bundle = new Bundle();
                // LibrariesFragment receives a column count of 1 in its arguments.
                bundle.putInt("column-count", 1);
                licensesFragment.setArguments(bundle);

                AppUtils.addFragment(fragment.activity, licensesFragment, "PREFERENCES",
                        R.id.fragment_container, true, "licenseFragment");
                return;
            case 7:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.IDS_SHARE_SUBJECT));
                // The share text is IDS_SHARE_TEXT with the store URL for this package name filled
                // into %s. The result goes through Html.fromHtml and is stored as plain text.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        Html.fromHtml(String.format(
                                fragment.getString(R.string.IDS_SHARE_TEXT) + " %s ",
                                "http://play.google.com/store/apps/details?id=" + fragment.activity.getPackageName())).toString());
                shareIntent.setType("text/plain");
                fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.IDS_SHARE_TITLE)));
                return;
            case 8:
                AppUtils.sendFeedbackEmail(fragment.activity, "");
                return;
            case 9:
                // newInstance puts the container id and title into the dialog's arguments, and
                // onCreateDialog reads them back.
                RatingDialog.newInstance(R.id.menu_fragment_container, fragment.getString(R.string.IDS_RATE_US))
                        .show(fragment.activity.getSupportFragmentManager(), "DIALOG");
                return;
            default:
                // Every code outside 0 to 9 lands here. The same 3-and-10 rule as code 0 applies,
                // with the checks in the opposite order.
                fragment.pendingValue++;

                if (fragment.pendingValue == 10 && fragment.unusedCounter == 3) {
                    fragment.showInfoDialog();
                    fragment.pendingValue = 0;
                    fragment.unusedCounter = 0;
                }

                return;
        }
    }
}

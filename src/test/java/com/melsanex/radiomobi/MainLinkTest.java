/*
 * Checks the deep link to a station. The package manager resolves a browsable view intent for the
 * app's web address to MainActivity. Launching with a known id opens that station's bottom sheet,
 * and a later intent with an unknown id shows the not-found toast. A first start runs before the
 * link, so the stations exist in the database.
 */
package com.melsanex.radiomobi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;

/** A shared station link: the system hands it to MainActivity, which opens the station's sheet or says it isn't there. */
@RunWith(RobolectricTestRunner.class)
public class MainLinkTest {
    /**
     * Builds web_address + "/station/" + id with the browsable category, the form the manifest's
     * intent filter must accept for the resolve check below.
     */
    static Intent link(MainActivity a, String id) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(a.getString(R.string.web_address) + "/station/" + id))
                .addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void stationLinkOpensTheStationsSheetOrSaysNotFound() throws Exception {
        fresh();
        // the install's first start imports the bundled stations
        MainActivity first = start();
        Intent link = link(first, "100000009");
        assertEquals(MainActivity.class.getName(),
                first.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        first.finish();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity a = controller.get();
        AppHost.until(() -> dialogView(a, "BOTTOM_SHEET") != null && shows(dialogView(a, "BOTTOM_SHEET"), "Radio Island"), 20000);

        AppHost.back();
        // The second link arrives through newIntent on the running activity; id 999 is not among
        // the stations, so the not-found toast is the awaited result.
        controller.newIntent(link(a, "999"));
        AppHost.until(() -> a.getString(R.string.not_found).equals(ShadowToast.getTextOfLatestToast()), 20000);
    }
}

/*
 * Robolectric tests of the main screen as a whole. They check that stored preferences for language
 * and full screen take effect from the start, that the default theme colours both system bars,
 * that a landscape configuration resizes the player card and rebuilds the sheet and the ad banner,
 * and how station links sent through onNewIntent are handled. Each test starts from fresh()
 * preferences and waits on asynchronous UI work with AppHost.until, using a 20000 ms limit.
 */
package com.melsanex.radiomobi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.melsanex.radiomobi.ui.ListFragment;
import com.melsanex.radiomobi.ui.ListSheetFragment;
import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import theme.ThemeColors;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;

/** The screen as a whole: its language, system bars, a rotation, and station links opened from outside. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Shared with the app, so preferences written here before start() are the ones the activity
     * reads while it is being created.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Gives every test the same starting preferences, so any stored language, full-screen flag
        // or theme comes only from the test itself.
        prefs = fresh();
    }

    @Test
    public void chosenLanguageAndFullScreenApplyFromTheStart() throws Exception {
        // commit() writes synchronously, before the activity exists, so both settings are already
        // present while it is being created.
        prefs.edit().putString("LANGUAGE", "fr").putBoolean("FULL_SCREEN", true).commit();
        MainActivity a = start();
        assertEquals("fr", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
        int flags = a.getWindow().getDecorView().getSystemUiVisibility();
        // Masking with both flags checks that both are set, whatever other visibility bits the
        // window also carries.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        // In full screen the container stops fitting system windows, so the content extends under
        // the hidden bars.
        assertFalse(a.findViewById(R.id.fragment_container).getFitsSystemWindows());
    }

    @Test
    public void defaultThemeGetsLightSystemBars() throws Exception {
        MainActivity a = start();
        // With no stored theme, the app falls back to Theme_Two.
        assertEquals(R.style.Theme_Two, App.getInstance().themeResId);
        assertEquals(ThemeColors.getLightColor(a), a.getWindow().getStatusBarColor());
        assertEquals(ThemeColors.getLightColor(a), a.getWindow().getNavigationBarColor());
        int flags = a.getWindow().getDecorView().getSystemUiVisibility();
        // The light-bar flags are set, so the system draws dark icons on the light bar colour.
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertNotEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // Without the full-screen preference the status bar stays visible and the container fits
        // the system windows.
        assertEquals(0, flags & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertTrue(a.findViewById(R.id.fragment_container).getFitsSystemWindows());
    }

    @Test
    public void rotationResizesThePlayerRebuildsTheSheetAndTheBanner() throws Exception {
        // Starts from an activity that is already playing, which the player card and sheet need
        // before they can be opened.
        MainActivity a = MainPlayerBarTest.playing();
        a.findViewById(R.id.home_card).performClick();
        // Tapping the home card opens a ListSheetFragment under BOTTOM_SHEET; the loop waits for
        // it, up to 20000 ms.
        AppHost.until(() -> a.fragmentManager.findFragmentByTag("BOTTOM_SHEET") instanceof ListSheetFragment, 20000);
        Object sheet = a.fragmentManager.findFragmentByTag("BOTTOM_SHEET");
        // The old sheet and banner are kept so their identity can be compared after the rotation.
        AdView banner = a.adView;

        // The qualifiers change first, so resources resolve as landscape; the copied Configuration
        // is then passed straight to onConfigurationChanged, so the activity adjusts itself
        // without being recreated.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(a.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        a.onConfigurationChanged(landscape);
        DisplayMetrics metrics = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer division comes first: a width of 1280 gives 320 * 3 = 960, and 1281 gives 960 as
        // well.
        assertEquals(metrics.widthPixels / 4 * 3, a.drawerCard.getLayoutParams().width);
        assertEquals(metrics.widthPixels / 4 * 3, a.findViewById(R.id.side_frame).getLayoutParams().width);
        // A new AdView replaces the old one and becomes the first child of ad_frame.
        assertNotSame(banner, a.adView);
        assertSame(a.adView, ((android.view.ViewGroup) a.findViewById(R.id.ad_frame)).getChildAt(0));
        // The sheet must be a different ListSheetFragment instance, which shows it was rebuilt and
        // not just kept.
        AppHost.until(() -> a.fragmentManager.findFragmentByTag("BOTTOM_SHEET") instanceof ListSheetFragment
                && a.fragmentManager.findFragmentByTag("BOTTOM_SHEET") != sheet, 20000);

        RuntimeEnvironment.setQualifiers("+port");
        Configuration portrait = new Configuration(a.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        a.onConfigurationChanged(portrait);
        // In portrait the card's width goes back to -1, the value of MATCH_PARENT.
        assertEquals(-1, a.drawerCard.getLayoutParams().width);
    }

    @Test
    public void stationLinkOpensTheStationAndOtherLinksSayNotFound() throws Exception {
        MainActivity a = start();
        // The link's last path segment is a station id present in the data, so a station sheet
        // opens for it.
        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/station/100000003")));
        AppHost.until(() -> a.fragmentManager.findFragmentByTag("BOTTOM_SHEET") instanceof ListFragment, 20000);
        assertEquals(100000003, ((ListFragment) a.fragmentManager.findFragmentByTag("BOTTOM_SHEET")).stationId);
        // commitNow removes the sheet synchronously, so the null check below cannot pass or fail
        // because of the earlier sheet.
        a.fragmentManager.beginTransaction().remove(a.fragmentManager.findFragmentByTag("BOTTOM_SHEET")).commitNow();

        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/station/42")));
        // An id the data does not hold gives a not_found toast and opens no sheet.
        AppHost.until(() -> a.getString(R.string.not_found).equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertNull(a.fragmentManager.findFragmentByTag("BOTTOM_SHEET"));
        // Clearing the last toast keeps the next assertion from matching the earlier one.
        ShadowToast.reset();
        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8080/station/radio-coast")));
        // A segment that is not a number is rejected at once: the check runs without waiting.
        assertEquals(a.getString(R.string.not_found), ShadowToast.getTextOfLatestToast());
    }
}

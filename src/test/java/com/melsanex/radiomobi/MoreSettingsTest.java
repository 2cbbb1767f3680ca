/*
 * Robolectric tests that drive the settings screen of the main activity and the licences screen it
 * opens. Each test starts the activity, opens the settings fragment through the options menu with
 * open(), then taps its views. The tests check what lands in the app's SharedPreferences, which
 * intents or dialogs appear, and which views are visible. restartWith() and the theme test follow
 * the screen across activity restarts by watching App.mainActivity change. The static
 * App.adsEnabled flag outlives each activity, so unpaid() resets it after every test.
 */
package com.melsanex.radiomobi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;
import com.melsanex.radiomobi.ui.LibrariesFragment;
import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.ConfirmDialogFragment;
import com.melsanex.radiomobi.ui.RatingDialog;
import com.melsanex.radiomobi.ui.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import static com.melsanex.radiomobi.MoreFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (menu "Settings") and the licences screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {
    @After
    public void unpaid() {
        // The ad-removal purchase in versionTextAndAdsCardFollowThePurchase would otherwise leave
        // this static flag off for whichever test runs next in the same process.
        App.adsEnabled = true;
    }

    /**
     * Opens settings through its options-menu item and returns the fragment registered under
     * "settingsFragment", the same tag the close checks later look up with findFragmentByTag.
     */
    static SettingsFragment open(MainActivity activity) throws InterruptedException {
        menu(activity, R.id.menu_preferences);
        return shown(activity, "settingsFragment");
    }

    /**
     * The id must name a SwitchCompat view, or the cast throws ClassCastException.
     */
    static boolean checked(SettingsFragment s, int id) {
        return ((SwitchCompat) view(s, id)).isChecked();
    }

    @Test
    public void switchesSeekBarAndSpinnerWriteTheirSettings() throws Exception {
        // Album art needs a selected station, so the first station row is tapped, and the test
        // waits up to 20000 ms for selectedStation to leave 0.
        MainActivity activity = start();
        // a station is chosen first (album art needs one)
        RecyclerView stations = activity.viewPager.findViewById(R.id.rv);
        stations.getChildAt(0).findViewById(R.id.station_row_card).performClick();
        AppHost.until(() -> activity.selectedStation != 0, 20000);
        SettingsFragment s = open(activity);
        SharedPreferences prefs = AppUtils.getPreferences(activity);

        // Each click flips a switch away from its default.
        click(s, R.id.switch_skip_next_on_error);
        click(s, R.id.switch_stop_headset);
        click(s, R.id.switch_audio_focus);
        click(s, R.id.switch_fade_out);
        // Each getBoolean fallback is the opposite of the expected value, so a key that was never
        // written fails the assert instead of passing by default.
        assertTrue(prefs.getBoolean("SKIP_TO_NEXT", false));
        assertFalse(prefs.getBoolean("STOP_ON_HEADSET_UNPLUGGED", true));
        assertFalse(prefs.getBoolean("AUDIO_FOCUS_DUCK", true));
        assertFalse(prefs.getBoolean("FADE_OUT", true));

        // hide-player works only while hide-toolbar is on; turning the toolbar switch off turns it off too
        click(s, R.id.switch_hide_player);
        assertTrue(prefs.getBoolean("HIDE_PLAYER", false));
        // Turning hide-toolbar off also clears HIDE_PLAYER, unchecks that switch and disables it.
        click(s, R.id.switch_hide_toolbar);
        assertFalse(prefs.getBoolean("HIDE_TOOLBAR", true));
        assertFalse(prefs.getBoolean("HIDE_PLAYER", true));
        assertFalse(checked(s, R.id.switch_hide_player));
        assertFalse(view(s, R.id.switch_hide_player).isEnabled());

        // a user's drag of the buffer bar is saved when the finger lifts
        SeekBar bar = view(s, R.id.seekbar_buffer_size);
        // The listener is taken from the Robolectric shadow and called directly. fromUser=true
        // makes the call look like a finger drag to position 4.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onProgressChanged(bar, 4, true);
        drag.onStopTrackingTouch(bar);
        // The value is read only after onStopTrackingTouch, because the drag is saved when the
        // finger lifts.
        assertEquals(4, prefs.getInt("BUFFER_FOR_PLAYBACK", 0));

        ((Spinner) view(s, R.id.spinner_prev_next)).setSelection(0);
        // AdapterView posts its selection callback instead of calling it at once, so queued work
        // has to run before the preference can be read.
        AppHost.run(300);
        // The fallback 2 differs from the selected 0, so only a real write passes.
        assertEquals(0, prefs.getInt("PREV_NEXT_BEHAVIOUR", 2));

        // album art off: the player shows the selected station's logo instead
        click(s, R.id.switch_album_art);
        assertFalse(prefs.getBoolean("SHOW_COVER_IMAGE", true));
        AppHost.until(() -> ("http://127.0.0.1:8080/logo/" + activity.selectedStation + ".png").equals(activity.lastTitle), 20000);

        // a fresh screen shows the stored values
        click(s, R.id.button_settings_close);
        // A newly opened fragment must read every value back from the preferences, not from the
        // closed screen's views.
        s = open(activity);
        assertTrue(checked(s, R.id.switch_skip_next_on_error));
        assertFalse(checked(s, R.id.switch_fade_out));
        assertFalse(checked(s, R.id.switch_album_art));
        assertFalse(checked(s, R.id.switch_hide_toolbar));
        assertEquals(4, ((SeekBar) view(s, R.id.seekbar_buffer_size)).getProgress());
        // a touch without a drag keeps that value
        bar = view(s, R.id.seekbar_buffer_size);
        drag = shadowOf(bar).getOnSeekBarChangeListener();
        // A start followed by a stop with no onProgressChanged between them must leave the stored
        // 4 untouched.
        drag.onStartTrackingTouch(bar);
        drag.onStopTrackingTouch(bar);
        assertEquals(4, prefs.getInt("BUFFER_FOR_PLAYBACK", 0));
        assertEquals(0, ((Spinner) view(s, R.id.spinner_prev_next)).getSelectedItemPosition());
    }

    @Test
    public void cardsOpenLinksShareFeedbackRatingAndTheHiddenDialog() throws Exception {
        MainActivity activity = start();
        SettingsFragment s = open(activity);

        click(s, R.id.card_privacy_url);
        // Each link card starts an activity whose data string is the URL from the matching string
        // resource.
        assertEquals(activity.getString(R.string.preferences_privacy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        click(s, R.id.card_terms_url);
        assertEquals(activity.getString(R.string.preferences_terms_url), shadowOf(activity).getNextStartedActivity().getDataString());

        // The battery warning card is expected to be visible in this test environment before it is
        // tapped.
        assertEquals(View.VISIBLE, view(s, R.id.card_battery_warning).getVisibility());
        click(s, R.id.card_battery_warning);
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        click(s, R.id.card_battery_optimization);
        // The started intent is a wrapper whose EXTRA_INTENT holds the ACTION_SEND share.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store path for this package followed by a single trailing
        // space.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melsanex.radiomobi "));

        click(s, R.id.card_settings);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail intent is accepted either bare or wrapped in a chooser.
        if (Intent.ACTION_CHOOSER.equals(mail.getAction())) mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        click(s, R.id.card_buffer_size);
        assertTrue(dialog(activity) instanceof RatingDialog);
        dialog(activity).dismiss();
        // The dialog is dismissed and queued work runs, so the next assertNull sees no dialog left
        // over.
        AppHost.run(300);

        // ten taps on the appearance card, then the third tap on the playback card opens the info dialog
        for (int i = 0; i < 10; i++) click(s, R.id.card_theme_settings);
        click(s, R.id.card_main_settings);
        click(s, R.id.card_main_settings);
        // After the ten appearance taps, two playback taps are not enough to open a dialog.
        assertNull(dialog(activity));
        click(s, R.id.card_main_settings);
        assertTrue(dialog(activity) instanceof ConfirmDialogFragment);
        dialog(activity).dismiss();
        AppHost.run(300);

        click(s, R.id.button_settings_close);
        // The close button removes the fragment, not just hides it.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("settingsFragment"));
    }

    @Test
    public void versionTextAndAdsCardFollowThePurchase() throws Exception {
        MainActivity activity = start();
        SettingsFragment s = open(activity);
        // versionName is read from the package manager so the test does not depend on a fixed
        // version string.
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;

        assertEquals(View.VISIBLE, view(s, R.id.card_player_settings).getVisibility());
        // While ads are on, the version text is the version name followed by one space.
        assertEquals(version + " ", ((TextView) view(s, R.id.text_version)).getText().toString());
        assertEquals("Database version: 1 - Updater version: 1", ((TextView) view(s, R.id.text_database_version)).getText().toString());

        // A purchase of another product leaves the ads card visible.
        activity.purchaseListener.billingClient.purchaseForTest(new Purchase("{\"productId\":\"paid_theme_pack_one\"}", ""));
        AppHost.run(300);
        assertEquals(View.VISIBLE, view(s, R.id.card_player_settings).getVisibility());

        // Only remove_visual_ads hides the card and appends the remove_ads_enabled string to the
        // version text.
        activity.purchaseListener.billingClient.purchaseForTest(new Purchase("{\"productId\":\"remove_visual_ads\"}", ""));
        AppHost.run(300);
        assertEquals(View.GONE, view(s, R.id.card_player_settings).getVisibility());
        String removed = version + " " + activity.getString(R.string.remove_ads_enabled);
        assertEquals(removed, ((TextView) view(s, R.id.text_version)).getText().toString());

        // a closed settings screen no longer listens; a new one starts without the card
        dialog(activity).dismiss();
        click(s, R.id.button_settings_close);
        // A second purchase event after closing must not reach the detached fragment.
        activity.purchaseListener.billingClient.purchaseForTest(new Purchase("{\"productId\":\"remove_visual_ads\"}", ""));
        AppHost.run(300);
        // The reopened screen starts with the card hidden and the longer version text already in
        // place.
        s = open(activity);
        assertEquals(View.GONE, view(s, R.id.card_player_settings).getVisibility());
        assertEquals(removed, ((TextView) view(s, R.id.text_version)).getText().toString());
    }

    @Test
    public void licencesListOpensLinksAndCloses() throws Exception {
        MainActivity activity = start();
        SettingsFragment s = open(activity);
        click(s, R.id.card_language_settings);
        LibrariesFragment licences = shown(activity, "licenseFragment");
        RecyclerView list = view(licences, R.id.list_libraries);
        // The licences list holds 16 entries. Row 3 is the Glide entry.
        assertEquals(16, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Glide v4", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.SearchTitle)).getText().toString());
        first.itemView.performClick();
        // Tapping row 0 opens its licence URL as the data of a started activity.
        assertEquals("https://source.android.com/setup/start/licenses", shadowOf(activity).getNextStartedActivity().getDataString());

        // a credit row has no link
        list.scrollToPosition(10);
        AppHost.run(300);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(licences, R.id.button_close);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("licenseFragment"));
        // Closing the licences screen goes back to the settings fragment, which stays visible.
        assertTrue(s.isVisible());
    }

    /**
     * Reads the label from each tab's custom view, in order, uppercased so comparisons do not
     * depend on the label's letter case.
     */
    static List<String> tabs(MainActivity activity) {
        List<String> tabs = new ArrayList<>();
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabs.add(((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.text)).getText().toString().toUpperCase());
        }
        return tabs;
    }

    /** Taps a switch that restarts the screen; returns the new activity's settings screen once resumed. */
    static SettingsFragment restartWith(SettingsFragment s, int id) throws InterruptedException {
        // The restart counts as done only when App.mainActivity is a new instance and
        // NEW_THEME_APPLIED reads false. The fallback true keeps the wait going while the key is
        // missing.
        MainActivity before = App.mainActivity;
        click(s, id);
        AppHost.until(() -> App.mainActivity != before
                && !AppUtils.getPreferences(before).getBoolean("NEW_THEME_APPLIED", true), 20000);
        // The returned fragment belongs to the new activity, so callers must replace their old
        // reference.
        return shown(App.mainActivity, "settingsFragment");
    }

    @Test
    public void appearanceSwitchesRestartTheScreen() throws Exception {
        MainActivity activity = start();
        SettingsFragment s = open(activity);
        SharedPreferences prefs = AppUtils.getPreferences(activity);
        assertTrue(checked(s, R.id.switch_dark_mode));
        // Records the dark theme's value of this attribute, so the test can later prove the light
        // theme changes it and the menu item restores it.
        int dark = attr(activity, R.attr.colorLightBackgroundPrimary);

        s = restartWith(s, R.id.switch_dark_mode);
        // Turning dark mode off stores Theme.Light.
        assertEquals("Theme.Light", prefs.getString("THEME_STYLE", ""));
        assertFalse(checked(s, R.id.switch_dark_mode));
        assertNotEquals(dark, attr(App.mainActivity, R.attr.colorLightBackgroundPrimary));

        // the main menu's dark-theme item switches back
        MainActivity before = App.mainActivity;
        menu(before, R.id.dark_theme);
        AppHost.until(() -> App.mainActivity != before && !prefs.getBoolean("NEW_THEME_APPLIED", true), 20000);
        // The menu's dark-theme item stores Theme.Two, whose attribute value matches the one
        // recorded at the start.
        assertEquals("Theme.Two", prefs.getString("THEME_STYLE", ""));
        assertEquals(dark, attr(App.mainActivity, R.attr.colorLightBackgroundPrimary));
        s = shown(App.mainActivity, "settingsFragment");

        s = restartWith(s, R.id.switch_show_favorites);
        // With favourites hidden, the tab bar has exactly these three tabs, in this order.
        assertEquals(List.of("HOME", "STATIONS", "HISTORY"), tabs(App.mainActivity));
        assertFalse(checked(s, R.id.switch_show_favorites));

        MainActivity last = App.mainActivity;
        ((Spinner) view(s, R.id.spinner_language)).setSelection(2);
        AppHost.until(() -> App.mainActivity != last, 20000);
        assertEquals("fr", prefs.getString("LANGUAGE", ""));
        // The new activity's resources use the French locale.
        assertEquals("fr", App.mainActivity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}

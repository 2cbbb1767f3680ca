package com.melsanex.radiomobi;

import android.content.SharedPreferences;

import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.StartupFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;

/** The splash screen's steps besides the first import (AppStartTest): the first run's country lookup, a later start. */
@RunWith(RobolectricTestRunner.class)
public class MainStartupTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = fresh();
        // the server answers this machine's country (the host's locale), as the start command sees it
        System.clearProperty("standin.ip");
    }

    static StartupFragment splash(MainActivity a) {
        return (StartupFragment) a.fragmentManager.findFragmentByTag("splashFragment");
    }

    @Test
    public void firstRunAsksTheServerForTheCountryAndLaterStartsCheckTheDataVersion() throws Exception {
        MainActivity first = start();
        AppHost.until(() -> !prefs.getString("COUNTRY_CODE", "").isEmpty(), 20000);
        // the stand-in answers with this machine's country: the host's locale
        assertEquals(Locale.getDefault().getCountry(), prefs.getString("COUNTRY_CODE", ""));
        assertFalse(prefs.getBoolean("FIRST_RUN", true));
        assertEquals(1, prefs.getInt("START_COUNT", 0));
        assertEquals("1", prefs.getString("DB_VERSION", ""));
        first.finish();

        // the stored data version is current: no import, the server's version is checked, then the splash goes
        prefs.edit().putString("COUNTRY_CODE", "").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity second = controller.get();
        StartupFragment steps = splash(second);
        controller.resume().visible();
        // sent to the background and back while the splash shows: the splash goes on
        controller.pause().stop().restart().start().resume();
        assertNotNull(splash(second));
        AppHost.until(() -> splash(second) == null, 20000);
        assertEquals(second.getString(R.string.loading_stations), steps.statusText.getText().toString());
        assertEquals(2, prefs.getInt("START_COUNT", 0));
        assertEquals("", prefs.getString("COUNTRY_CODE", ""));
    }

    @Test
    public void firstRunSelectsTheCountryTheServerAnswers() throws Exception {
        MainActivity a = start();
        AppHost.until(() -> MainFilterTest.count(a) == 6, 20000);
        assertEquals("United States", text(MainFilterTest.tab1(a).findViewById(R.id.text)));
        assertEquals("united states of america", prefs.getString("COUNTRY_FILTER", null));
    }

    @Test
    public void newerListOnTheServerIsDownloadedOnceUnderTheUpdaterVersion() throws Exception {
        System.setProperty("standin.versionfu", "2");
        try {
            MainActivity first = start();
            assertEquals("Database version: 1 - Updater version: 2",
                    text(MoreSettingsTest.open(first).requireView().findViewById(R.id.text_database_version)));
            first.finish();

            // the next start neither imports the bundle again nor downloads: it keeps the bundle's version
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
            StartupFragment steps = splash(controller.get());
            controller.resume().visible();
            AppHost.until(() -> splash(controller.get()) == null, 20000);
            assertEquals(controller.get().getString(R.string.loading_stations), steps.statusText.getText().toString());
            assertEquals("1", steps.dbVersion);
        } finally {
            System.clearProperty("standin.versionfu");
        }
    }
}

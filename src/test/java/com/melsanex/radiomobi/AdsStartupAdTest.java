package com.melsanex.radiomobi;

import android.content.SharedPreferences;
import android.os.Looper;

import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The startup ("app open") ad: from the second start on, with ad consent, the splash waits for the ad (5 s) and
 * InterstitialAdManager closes it once the ad is done or missing; without consent the splash closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsStartupAdTest {
    @After
    public void consentAsTheAppLeavesIt() {
        App.consentRequired = false;
        App.adsEnabled = true;
    }

    @Test
    public void laterStartWaitsForTheStartupAdOnlyWithConsent() throws Exception {
        MainActivity first = AppHost.launch();
        AppHost.until(() -> splashGone(first), 20000);
        App app = App.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        App.appOpenShown = false;

        // consent is required here and was refused: the TCF values as the consent SDK stores them (purposes missing)
        App.consentRequired = true;
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_SpecialFeaturesOptIns", "1")
                .putString("IABTCF_PurposeConsents", "1").putString("IABTCF_AddtlConsent", "2~1.2~dv.").commit();
        laterStart(false);
        // the same answers where the GDPR does not apply
        prefs.edit().putInt("IABTCF_gdprApplies", 0).commit();
        laterStart(true);
        // consent given
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "111111111").commit();
        laterStart(true);
        // no startup ad ever filled, so none was shown
        AppHost.until(() -> !app.adManager.loading, 8000);
        assertNull(app.adManager.ad);
        assertFalse(App.appOpenShown);

        // an ad is held, but a restored purchase turns ads off during the wait: the splash still goes when it ends
        app.adManager.ad = new com.google.android.gms.ads.appopen.AppOpenAd() {
            @Override public String getAdUnitId() { return "test"; }
        };
        app.adManager.loadTime = System.currentTimeMillis();
        laterStart(true, () -> App.adsEnabled = false);
    }

    static void laterStart(boolean waitsForAd) throws InterruptedException {
        laterStart(waitsForAd, () -> { });
    }

    /**
     * Starts the app again; the splash closes at once, or after the 5 s it gives the startup ad, during which
     * duringWait runs.
     */
    static void laterStart(boolean waitsForAd, Runnable duringWait) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!waitsForAd) {
            // the splash goes while the clock stands still: no countdown for an ad
            frozenUntil(() -> splashGone(activity), 40000);
            return;
        }
        frozenUntil(() -> !splash(activity).loadingInProgress, 40000);
        frozenRun(1000);
        assertFalse("the splash waits for the startup ad", splashGone(activity));
        duringWait.run();
        // no ad shown: the manager lets the splash go when the wait ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppHost.until(() -> splashGone(activity), 1000);
    }

    static com.melsanex.radiomobi.ui.StartupFragment splash(MainActivity activity) {
        return (com.melsanex.radiomobi.ui.StartupFragment) activity.getSupportFragmentManager().findFragmentByTag("splashFragment");
    }

    static boolean splashGone(MainActivity activity) {
        return splash(activity) == null;
    }

    /** Runs the main looper and lets the background threads work, without moving the clock. */
    static void frozenUntil(BooleanSupplier condition, long maxMs) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in " + maxMs + " ms");
            frozenRun(10);
        }
    }

    static void frozenRun(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

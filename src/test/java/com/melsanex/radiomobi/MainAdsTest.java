/*
 * Runs the main screen under Robolectric and checks how ads appear. An unpaid start shows the
 * banner card and the remove-ads menu item. A trial timestamp less than thirty minutes old hides
 * both, and an older one ends the trial. A purchase of the remove-ads product hides the ads and
 * shows a thanks dialog. Each test begins from fresh(), which resets App's static ad flags and
 * returns the preferences kept in prefs. The tests read App's static flags, MainActivity's fields
 * and the visible views.
 */
package com.melsanex.radiomobi;

import android.content.SharedPreferences;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.MessageDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import billing.BillingConnectionListener;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;

/** The main screen's ads (the stand-in never fills): banner, the 30-minute ad-free trial, the remove-ads purchase. */
@RunWith(RobolectricTestRunner.class)
public class MainAdsTest {
    /**
     * The app's preferences from fresh(); tests write TRIAL_PERIOD here before starting the
     * screen, so the start reads the value.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = fresh();
    }

    /**
     * invalidateOptionsMenu only schedules a rebuild, so the helper waits through AppHost.run(100)
     * before reading the item; its visibility then reflects the current ad flags rather than the
     * menu as first built.
     */
    static boolean removeAdsShown(MainActivity a) throws InterruptedException {
        a.invalidateOptionsMenu();
        AppHost.run(100);
        return a.optionsMenu.findItem(R.id.menu_disable_ads).isVisible();
    }

    @Test
    public void unpaidScreenShowsTheBannerAndTheRemoveAdsItem() throws Exception {
        MainActivity a = start();
        View card = a.findViewById(R.id.ad_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.VISIBLE, a.adContainerCard.getVisibility());
        // The banner view must be the first child of the ad frame, and the card's height equals
        // the banner size's pixel height, so the card reserves exactly one banner's room.
        assertSame(a.adView, ((android.view.ViewGroup) a.findViewById(R.id.ad_frame)).getChildAt(0));
        assertEquals(a.getString(R.string.admob_banner), a.adView.getAdUnitId());
        assertEquals(a.adView.getAdSize().getHeightInPixels(a), card.getLayoutParams().height);
        assertTrue(removeAdsShown(a));
    }

    @Test
    public void trialKeepsAdsOffForThirtyMinutesThenEnds() throws Exception {
        // A trial started 10 × 60 × 1000 = 600000 ms ago is inside the thirty-minute window, so
        // this start keeps ads off.
        prefs.edit().putLong("TRIAL_PERIOD", System.currentTimeMillis() - 10 * 60 * 1000).commit();
        MainActivity a = start();
        assertFalse(App.adsEnabled);
        assertFalse(removeAdsShown(a));
        assertEquals(View.GONE, a.findViewById(R.id.ad_card).getVisibility());
        assertEquals(View.GONE, a.adContainerCard.getVisibility());

        // the next start after the half hour
        prefs.edit().putLong("TRIAL_PERIOD", System.currentTimeMillis() - 31 * 60 * 1000).commit();
        // Finishing the first screen and building a new one runs the start-up checks again, now
        // with a timestamp 31 minutes old, past the window.
        a.finish();
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The assertions below read state set during start-up, so they wait until the splash
        // fragment is removed, with a 20000 ms limit.
        AppHost.until(() -> b.fragmentManager.findFragmentByTag("splashFragment") == null, 20000);
        assertTrue(App.adsEnabled);
        // An ended trial is written back as 0 and announced by a toast; the -1 default makes a
        // missing key fail this check.
        assertEquals(0, prefs.getLong("TRIAL_PERIOD", -1));
        assertEquals(b.getString(R.string.trial_ended), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, b.findViewById(R.id.ad_card).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.available_frame).getVisibility());
        assertTrue(removeAdsShown(b));
    }

    @Test
    public void removeAdsPurchaseTurnsAdsOffThanksAndIsRestoredOnReconnect() throws Exception {
        MainActivity a = start();
        // the stand-in offers no product: the flow ends without a purchase, with the billing error message
        assertTrue(menu(a, R.id.menu_disable_ads));
        AppHost.run(300);
        // With no product offered, the flow grants nothing and ads stay on.
        assertTrue(App.adsEnabled);
        assertEquals(a.getString(R.string.billing_error), ShadowToast.getTextOfLatestToast());

        // A purchase of another product id must leave ads on and show no dialog under the DIALOG
        // tag, so the remove-ads handling is keyed to the product id.
        a.purchaseListener.billingClient.purchaseForTest(new Purchase("{\"productId\":\"paid_theme_pack_one\"}", ""));
        AppHost.run(300);
        assertTrue(App.adsEnabled);
        assertNull(a.fragmentManager.findFragmentByTag("DIALOG"));

        // The remove-ads product turns ads off at once, hides the banner card, the available
        // frame, the container and the menu item, and shows the thanks dialog.
        a.purchaseListener.billingClient.purchaseForTest(new Purchase("{\"productId\":\"remove_visual_ads\"}", ""));
        AppHost.run(300);
        assertFalse(App.adsEnabled);
        assertEquals(View.GONE, a.findViewById(R.id.ad_card).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.available_frame).getVisibility());
        assertEquals(View.GONE, a.adContainerCard.getVisibility());
        assertFalse(removeAdsShown(a));
        MessageDialogFragment thanks = (MessageDialogFragment) a.fragmentManager.findFragmentByTag("DIALOG");
        assertTrue(shows(thanks.getDialog().getWindow().getDecorView(), a.getString(R.string.purchase_thanks)));

        // the next connection to billing finds the purchase owned
        assertFalse(App.adsRemoved);
        // A new connection listener built on the activity's purchase listener reconnects billing;
        // the owned remove_visual_ads purchase it finds sets App.adsRemoved, which the live
        // purchase above left false.
        a.purchaseListener.billingClient.startConnection(new BillingConnectionListener(a.purchaseListener, 2));
        AppHost.run(300);
        assertTrue(App.adsRemoved);
    }
}

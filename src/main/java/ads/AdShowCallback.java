package ads;

import adsapi.FullScreenListener;

import android.app.Activity;

import network.NetworkStateController;

/**
 * Dismissal and show failure take the same path: reset the manager, notify the listener, then
 * start loading a replacement.
 */
public final class AdShowCallback extends FullScreenListener {
    public final InterstitialAdManager manager;
    public final DismissListener dismissListener;
    public final Activity activity;

    public AdShowCallback(InterstitialAdManager interstitialAdManager, DismissListener dismissListener, Activity activity) {
        this.manager = interstitialAdManager;
        this.dismissListener = dismissListener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialAdManager manager = this.manager;
        // Clear ad and showing before reloading. loadAd does nothing while a fresh ad is still
        // held, and showAd returns early while showing is true.
        manager.ad = null;
        manager.showing = false;
        this.dismissListener.onDismissed();
        manager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(NetworkStateController networkStateController) {
        InterstitialAdManager manager = this.manager;
        manager.ad = null;
        manager.showing = false;
        String message = "onAdFailedToShowFullScreenContent: " + ((String) networkStateController.message);
        this.dismissListener.onDismissed();
        manager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}

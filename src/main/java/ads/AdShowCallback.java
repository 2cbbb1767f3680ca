/*
 * Tracks one showing of the app-open ad held by InterstitialAdManager. Dismissal and failure to
 * show are handled the same way. The manager's ad is dropped, showing is cleared, the caller's
 * DismissListener is notified, and a new load starts with the stored activity as context. The
 * showed event does nothing.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdShowCallback extends FullScreenContentCallback {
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
        manager.ad = null;
        manager.showing = false;
        this.dismissListener.onDismissed();
        // The ad was just nulled, so loadAd starts a new fetch unless one is already in progress.
        manager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialAdManager manager = this.manager;
        manager.ad = null;
        manager.showing = false;
        this.dismissListener.onDismissed();
        manager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}

/*
 * Receives the result of an interstitial load for App. Either outcome clears app.adRequested. A
 * failure also clears app.interstitialAd, and a success stores the ad there. On success it then
 * turns on immersive mode on the ad's remote manager and attaches a kind 0 FullScreenCallback,
 * wrapped for the remote side, so later show and dismiss events reach App.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.melsanex.radiomobi.App;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import remote.ContentCallbackWrapper;
import remote.RemoteAdManager;

import support.Logger;

public final class AppAdLoadCallback extends InterstitialAdLoadCallback {
    public final App app;

    public AppAdLoadCallback(App app) {
        this.app = app;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        App app = this.app;
        app.interstitialAd = null;
        app.adRequested = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        App app = this.app;
        app.interstitialAd = interstitialAd;
        app.adRequested = false;
        // The two remote calls are tried separately, so a failure to set immersive mode still lets
        // the content callback be attached. Both are skipped when ad.remote is null.
        InterstitialAdImpl ad = (InterstitialAdImpl) interstitialAd;
        try {
            RemoteAdManager manager = ad.remote;
            if (manager != null) {
                manager.setImmersiveMode(true);
            }
        } catch (RemoteException e) {
            Logger.warn("#007 Could not call remote method.", e);
        }
        // Kind 0 makes FullScreenCallback reach App through this object's app field when the ad is
        // shown, dismissed or fails to show.
        FullScreenCallback callback = new FullScreenCallback(this, 0);
        try {
            RemoteAdManager manager = ad.remote;
            if (manager != null) {
                manager.setContentCallback(new ContentCallbackWrapper(callback));
            }
        } catch (RemoteException e) {
            Logger.warn("#007 Could not call remote method.", e);
        }
    }
}

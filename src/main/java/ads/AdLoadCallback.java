/*
 * Receives the result of an app-open ad load that InterstitialAdManager.loadAd started, and writes
 * it back into that manager. On failure it only clears loading. On success it stores the ad,
 * clears loading and stamps loadTime, which loadAd and showAd compare against their four-hour
 * limit.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.AppOpenAdImpl;

import support.Logger;

import java.util.Date;

public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final InterstitialAdManager owner;

    public AdLoadCallback(InterstitialAdManager interstitialAdManager) {
        this.owner = interstitialAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.owner.loading = false;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenAdImpl appOpenAd = (AppOpenAdImpl) ad;
        try {
            // A RemoteException here is only logged, so the ad is still stored and loadTime still
            // set.
            appOpenAd.remote.P2();
        } catch (RemoteException e) {
            Logger.warn("#007 Could not call remote method.", e);
        }
        this.owner.ad = appOpenAd;
        this.owner.loading = false;
        this.owner.loadTime = new Date().getTime();
    }
}

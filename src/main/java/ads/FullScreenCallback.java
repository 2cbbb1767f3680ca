/*
 * Relays full-screen ad events to one of three targets, chosen by kind at construction. Kind 0
 * drives App's interstitial cycle: showing sets HeadsetUnplugController.adShowing, and dismissal
 * clears it, drops the ad and loads the next one. Kind 1 forwards open and close events to a
 * remote mediation listener on the main thread. Other kinds clear MainActivity.rewardedAd on
 * dismissal, and on a failed show only kind 2 does.
 */
package ads;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.AdapterInterstitialListener;
import com.google.android.gms.internal.ads.RemoteMediationListener;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.ui.MainActivity;

import common.Preconditions;

import mediation.InterstitialListener;

import app.player.HeadsetUnplugController;

import support.Logger;

public final class FullScreenCallback extends FullScreenContentCallback {
    // 0: target is an AppAdLoadCallback, 1: a mediation listener, otherwise the MainActivity
    public final int kind;
    public final Object target;

    private final void handleError(AdError adError) {
    }

    private final void cleanup() {
    }

    private final void releaseResources() {
    }

    /**
     * Builds a kind 1 callback whose target is the listener.
     */
    public FullScreenCallback(AbstractAdViewAdapter abstractAdViewAdapter, InterstitialListener listener) {
        super();
        this.kind = 1;
        this.target = listener;
    }

    /**
     * The target's type must match kind, because each event casts target by kind:
     * AppAdLoadCallback for 0, AdapterInterstitialListener for 1, MainActivity otherwise. A
     * mismatch throws ClassCastException at the first event.
     */
    public FullScreenCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                App app = ((AppAdLoadCallback) this.target).app;
                // Resets the flag that onAdShowedFullScreenContent set for kind 0, before the ad
                // is dropped and the next load requested.
                HeadsetUnplugController.adShowing = false;
                app.interstitialAd = null;
                app.loadAdsOnce();
                return;
            }
            case 1: {
                AdapterInterstitialListener listener = (AdapterInterstitialListener) this.target;
                // Throws if called off the main thread. After this check, a RemoteException from
                // the listener is only logged.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAdClosed.");
                try {
                    ((RemoteMediationListener) listener.remoteListener).onAdClosed();
                } catch (RemoteException e) {
                    Logger.warn("#007 Could not call remote method.", e);
                }
                return;
            }
            // Every kind other than 0 and 1 clears the activity's rewardedAd once the ad is
            // dismissed.
            default:
                ((MainActivity) this.target).rewardedAd = null;
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Kind 0 drops the spent interstitial and asks for the next one, kind 2 clears
        // rewardedAd; kind 1 and all others leave state untouched.
        switch (this.kind) {
            case 0:
                ((AppAdLoadCallback) this.target).app.interstitialAd = null;
                ((AppAdLoadCallback) this.target).app.loadAdsOnce();
                break;
            case 2:
                ((MainActivity) this.target).rewardedAd = null;
                break;
            default:
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                // Stays true until dismissal. A failed show never sets it, so that path needs no
                // reset.
                HeadsetUnplugController.adShowing = true;
                return;
            case 1: {
                AdapterInterstitialListener listener = (AdapterInterstitialListener) this.target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAdOpened.");
                try {
                    ((RemoteMediationListener) listener.remoteListener).onAdOpened();
                } catch (RemoteException e) {
                    Logger.warn("#007 Could not call remote method.", e);
                }
                return;
            }
            default:
                return;
        }
    }

    public void onAdReady() {
    }

    @Override
    public void onAdImpression() {
    }
}

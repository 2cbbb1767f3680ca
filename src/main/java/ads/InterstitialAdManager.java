/*
 * Holds one app-open ad for App and decides when to fetch and show it. loadAd starts a fetch only
 * when none is running and the held ad is missing or at least four hours old. It fetches on a
 * background executor through LoadTask when two flags allow, or otherwise directly through
 * AppOpenAd.load, and AdLoadCallback writes the result back. showAd shows a fresh ad only when
 * start count, consent and app-wide conditions hold, and otherwise calls the DismissListener at
 * once. AdShowCallback drops the ad after it closes and asks for the next one.
 */
package ads;

import adload.LoadTask;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.FlagKeys;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;

import common.Preconditions;

import java.util.Date;

import remote.ClientSettings;

import app.util.AppUtils;

import support.ExecutorHolder;

public final class InterstitialAdManager {
    public final App app;
    public AppOpenAd ad;
    /**
     * True from the start of a fetch until AdLoadCallback reports, so overlapping loadAd calls are
     * ignored.
     */
    public boolean loading;
    /**
     * While true, showAd returns without calling the listener. AdShowCallback clears it.
     */
    public boolean showing;
    /**
     * Epoch milliseconds of the last successful load, 0 until the first one.
     */
    public long loadTime;

    public InterstitialAdManager(App app) {
        this.app = app;
        this.ad = null;
        this.loading = false;
        this.showing = false;
        this.loadTime = 0;
    }

    public final void loadAd(Context context) {
        if (!this.loading) {
            // a loaded ad is reused for up to four hours
            if (this.ad == null || new Date().getTime() - this.loadTime >= 4 * 3600000) {
                this.loading = true;
                AdRequest request = new AdRequest.Builder().build();
                String adUnitId = this.app.getString(R.string.app_open_ad_unit);
                AdLoadCallback callback = new AdLoadCallback(this);
                Preconditions.checkNotNull(context, "Context cannot be null.");
                Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                FlagKeys.initialize(context);
                // The background path needs both the BACKGROUND_LOAD flag and the client setting.
                // If either is false, the load runs here on the main thread.
                if (((Boolean) Flag.BACKGROUND_LOAD.get()).booleanValue()) {
                    if (ClientSettings.instance.flags.get(FlagKeys.BACKGROUND_APP_OPEN_LOAD).booleanValue()) {
                        ExecutorHolder.executor.execute(new LoadTask(context, adUnitId, request, callback, 5));
                        return;
                    }
                }
                AppOpenAd.load(context, adUnitId, request, callback);
            }
        }
    }

    public final void showAd(Activity activity, DismissListener dismissListener) {
        if (this.showing) {
            return;
        }
        // Four hours is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 14,399,999 ms ago is still
        // shown, and one loaded 14,400,000 ms ago falls to the last branch.
        if (this.ad != null && new Date().getTime() - this.loadTime < 4 * 3600000) {
            AppOpenAd appOpenAd = this.ad;
            AdShowCallback adShowCallback = new AdShowCallback(this, dismissListener, activity);
            appOpenAd.setFullScreenContentCallback(adShowCallback);
            // The ad is shown only from the second start on, with valid consent, while
            // App.appOpenShown is false and ads are enabled. In every skipped case the listener is
            // called at once, so the caller goes on.
            if (AppUtils.getPreferences(activity).getInt("START_COUNT", 0) > 1 && AppUtils.hasAdConsent(activity)) {
                if (!App.appOpenShown) {
                    if (!App.adsEnabled) {
                        dismissListener.onDismissed();
                        return;
                    }
                    // Set before show, so a second showAd during display returns early.
                    // App.appOpenShown limits the ad to one showing per process.
                    this.showing = true;
                    App.appOpenShown = true;
                    appOpenAd.show(activity);
                    return;
                }
                dismissListener.onDismissed();
                return;
            }
            dismissListener.onDismissed();
            return;
        }
        // No usable ad. The caller proceeds at once, and a load starts with the app's current
        // activity as context, not the activity passed in.
        dismissListener.onDismissed();
        loadAd(this.app.currentActivity);
    }
}

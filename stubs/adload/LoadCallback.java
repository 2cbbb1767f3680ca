// Adapter: the ads SDK's interstitial load callback under its inlined name.
package adload;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class LoadCallback extends InterstitialAdLoadCallback {
}

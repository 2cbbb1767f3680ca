// Adapter: the ads SDK's FullScreenContentCallback under its inlined name; a show failure arrives as NetworkStateController.
package adsapi;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import network.NetworkStateController;

public abstract class FullScreenListener extends FullScreenContentCallback {
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        onAdFailedToShowFullScreenContent(new NetworkStateController(error));
    }

    public void onAdFailedToShowFullScreenContent(NetworkStateController error) {
    }

    public void onAdReady() {
    }
}

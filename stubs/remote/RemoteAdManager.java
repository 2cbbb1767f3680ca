// Stand-in for the ads SDK's remote interstitial: settings go straight to the InterstitialAd stand-in.
package remote;

import android.os.RemoteException;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class RemoteAdManager {
    private final InterstitialAd ad;

    public RemoteAdManager(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setImmersiveMode(boolean immersive) throws RemoteException {
        ad.setImmersiveMode(immersive);
    }

    public void setContentCallback(ContentCallbackWrapper wrapper) throws RemoteException {
        ad.setFullScreenContentCallback(wrapper.callback);
    }
}

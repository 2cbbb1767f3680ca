// Smallest declaration of the ads SDK's mediation interstitial listener (library code no job reaches).
package com.google.android.gms.internal.ads;

public class AdapterInterstitialListener {
    public Object remoteListener;
}

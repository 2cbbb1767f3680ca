// Stand-in for the ads SDK's InterstitialAd implementation: remote is its remote side, which acts on the ad itself.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import remote.RemoteAdManager;

public abstract class InterstitialAdImpl extends InterstitialAd {
    public final RemoteAdManager remote = new RemoteAdManager(this);
}

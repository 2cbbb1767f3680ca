// Stand-in for the ads SDK's InterstitialAd implementation under its inlined name: c is its remote side, which acts on the ad itself.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import remote.RemoteAdManager;

public abstract class A9 extends InterstitialAd {
    public final RemoteAdManager c = new RemoteAdManager(this);
}

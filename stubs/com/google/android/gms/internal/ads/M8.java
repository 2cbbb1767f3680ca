// Stand-in: the invented name for the Mobile Ads wrapper of a NativeAd.OnNativeAdLoadedListener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class M8 {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public M8(Object listener, int kind) { this.listener = (NativeAd.OnNativeAdLoadedListener) listener; }
}

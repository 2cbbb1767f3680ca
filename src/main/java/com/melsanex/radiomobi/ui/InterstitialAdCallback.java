package com.melsanex.radiomobi.ui;

import com.google.android.gms.internal.ads.oc;

import adcallbacks.AdLoadCallback;
import aderrors.LoadAdError;

/**
 * Keeps the latest loaded ad on the activity. A failed load sets it to null.
 */
public final class InterstitialAdCallback extends AdLoadCallback {
   public final MainActivity activity;

   public InterstitialAdCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      StringBuilder message = new StringBuilder();
      message.append("onAdFailedToLoad: ");
      message.append(error);
      this.activity.nativeAdLoader = null;
   }

   @Override
   public final void onAdLoaded(Object ad) {
      oc loadedAd = (oc)ad;
      this.activity.nativeAdLoader = loadedAd;
   }
}

/*
 * Keeps the outcome of a rewarded ad load on the main activity: the loaded ad on success, null on
 * failure, so the field holds either a ready ad or nothing.
 */
package com.melsanex.radiomobi.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class InterstitialAdCallback extends RewardedAdLoadCallback {
   public final MainActivity activity;

   public InterstitialAdCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      this.activity.rewardedAd = null;
   }

   @Override
   public final void onAdLoaded(RewardedAd ad) {
      this.activity.rewardedAd = ad;
   }
}

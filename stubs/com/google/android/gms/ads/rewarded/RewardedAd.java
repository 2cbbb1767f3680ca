// Stand-in for the Google Mobile Ads SDK's RewardedAd: a load never fills; a show reports shown, then dismissed, with no reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        NoFill.report(loadCallback);
    }

    public abstract String getAdUnitId();

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setImmersiveMode(boolean immersiveModeEnabled) {
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback cb = callback;
        if (cb != null) {
            // No impression is reported between the two calls, while the SDK calls onAdImpression
            // for a shown ad.
            NoFill.post(() -> {
                cb.onAdShowedFullScreenContent();
                cb.onAdDismissedFullScreenContent();
            });
        }
    }
}

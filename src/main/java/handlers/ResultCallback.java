package handlers;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import callbacks.ConsentCallback;

/**
 * Callback of the home screen: kind 22 is the consent update's failure listener (it reports to the
 * ConsentCallback), kind 23 receives the home native ad and shows its container.
 */
public final class ResultCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, NativeAd.OnNativeAdLoadedListener {
    public final Object owner;
    public final int kind;

    public ResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        ((ConsentCallback) owner).onConsentResult(error);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ((View) owner).setVisibility(View.VISIBLE);
    }
}

/*
 * Bridges the consent SDK's success listener to the app's ConsentCallback, keeping the manager,
 * activity and kind it was built with in public fields.
 */
package com.melsanex.radiomobi.ui;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import callbacks.ConsentCallback;
import consent.messaging.ConsentManager;

/**
 * Success listener of the home screen's consent update: hands the result to the ConsentCallback.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager consentManager;
    public final Activity activity;
    public final ConsentCallback callback;
    public final int kind;

    public ConsentUpdateListener(ConsentManager consentManager, Activity activity, ConsentCallback callback, int kind) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Every successful update ends in the same call with a null argument, whatever kind was
        // given.
        callback.onConsentResult(null);
    }
}

// Stand-in for the User Messaging Platform SDK's ConsentInformation: an update succeeds at once; consent is obtained and no form or privacy options are required.
package com.google.android.ump;

import android.app.Activity;

/**
 * Answers are fixed defaults: the failure listener is never called and reset clears nothing,
 * unlike the SDK, whose reset wipes stored consent.
 */
public interface ConsentInformation {
    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    default void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        UserMessagingPlatform.post(successListener::onConsentInfoUpdateSuccess);
    }

    default int getConsentStatus() {
        return ConsentStatus.OBTAINED;
    }

    default boolean canRequestAds() {
        return true;
    }

    default boolean isConsentFormAvailable() {
        return false;
    }

    default PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    default void reset() {
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}

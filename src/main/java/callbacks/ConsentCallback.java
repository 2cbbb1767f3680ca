package callbacks;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.melsanex.radiomobi.ui.EmptySheetCallback;
import com.melsanex.radiomobi.ui.HomeFragment;

import consent.messaging.ConsentManager;

/**
 * Result of the home screen's consent update (kind 8): once the update succeeded, the consent form
 * is shown if one is required.
 */
public final class ConsentCallback {
    public final HomeFragment fragment;
    public final int kind;
    public final ConsentManager consentManager;

    public ConsentCallback(HomeFragment fragment, int kind, ConsentManager consentManager) {
        this.fragment = fragment;
        this.kind = kind;
        this.consentManager = consentManager;
    }

    /** error is null after a successful update. */
    public void onConsentResult(FormError error) {
        FragmentActivity activity = fragment.getActivity();
        if (error == null && activity != null) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new EmptySheetCallback());
        }
    }
}

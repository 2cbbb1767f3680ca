package com.melsanex.radiomobi.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completing the action has no effect beyond reading MainActivity's default flags.
 */
public final class PlaceholderCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int flags = MainActivity.DEFAULT_FLAGS;
    }
}

/*
 * Gives the Cast framework its options. These are a media notification with play/pause and
 * stop-casting buttons that opens MainActivity when tapped, the framework's own media intent
 * receiver, default launch options, and a receiver app id read from string resources. No extra
 * session providers are offered.
 */
package com.melsanex.radiomobi.service;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        List<String> buttonActions = new ArrayList<String>();
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");
        // These indices point into buttonActions: 0 is toggle playback and 1 is stop casting, so
        // both buttons show in the compact notification. Each index must stay below the list size.
        int[] compatButtonActionsIndices = new int[]{0, 1};

        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        notificationBuilder.setTargetActivityClassName(MainActivity.class.getName());
        notificationBuilder.setActions(buttonActions, compatButtonActionsIndices);
        NotificationOptions notificationOptions = notificationBuilder.build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                .setNotificationOptions(notificationOptions)
                .build();

        LaunchOptions launchOptions = new LaunchOptions();
        // The receiver app id comes from a string resource, so pointing at another receiver app
        // needs only a resource change.
        String appId = context.getString(R.string.app_id);

        return new CastOptions.Builder()
                .setReceiverApplicationId(appId)
                .setLaunchOptions(launchOptions)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returns null, not a list, so no extra session providers are registered.
        return null;
    }
}

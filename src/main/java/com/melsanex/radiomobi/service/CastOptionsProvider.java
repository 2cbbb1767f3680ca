package com.melsanex.radiomobi.service;

import com.google.android.gms.cast.LaunchOptions;

import framework.ButtonConfig;
import framework.InfoDialogFactory;
import framework.SlotConfig;

import regex.PatternHolder;

import util.CastMediaOptions;
import util.NotificationOptions;
import util.StationListAdapter;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.cast.SessionProvider;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Builds the Cast setup: a notification with play/pause and stop actions, the media options, and
 * the launch options for the receiver app.
 */
public class CastOptionsProvider {
    public InfoDialogFactory getCastOptions(Context context) {
        List<String> buttonActions = new ArrayList<String>();
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");
        // Indices 0 and 1 show both actions in the compact notification. Each index must be below
        // the action count.
        int[] compatButtonActionsIndices = new int[]{0, 1};

        StationListAdapter notificationBuilder = new StationListAdapter();
        notificationBuilder.activityClassName = MainActivity.class.getName();
        // Every compat action index must point into the action list
        int actionCount = buttonActions.size();
        // With 2 actions this check passes. Removing an action from the list makes it throw at
        // runtime.
        if (2 > actionCount) {
            throw new IllegalArgumentException(
                    "Invalid number of compat actions: 2 > " + actionCount + ".");
        }
        for (int i = 0; i < 2; i++) {
            int index = compatButtonActionsIndices[i];
            if (index < 0 || index >= actionCount) {
                throw new IllegalArgumentException("Index " + index + " in compatActionIndices out of range: [0, "
                        + (actionCount - 1) + "]");
            }
        }
        // Both the list and the array are copied, so later edits to the local values don't reach
        // the builder.
        notificationBuilder.actions = new ArrayList<String>(buttonActions);
        notificationBuilder.compatActionIndices = Arrays.copyOf(compatButtonActionsIndices, 2);
        NotificationOptions notificationOptions = notificationBuilder.build();

        new StationListAdapter().build();

        CastMediaOptions mediaOptions = new CastMediaOptions("com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                null, null, notificationOptions,
                false, true);

        Locale lang = Locale.getDefault();
        Pattern pattern = PatternHolder.pattern;
        lang.getLanguage();
        TextUtils.isEmpty(lang.getCountry());
        TextUtils.isEmpty(lang.getVariant());

        LaunchOptions launchOptions = new LaunchOptions();
        String appId = context.getString(R.string.app_id);
        // The fallback value has to be present before the options can be built
        if (InfoDialogFactory.FALLBACK_OPTION == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }

        return new InfoDialogFactory(appId, new ArrayList<String>(),
                true, launchOptions, true,
                mediaOptions, true, 0.05000000074505806,
                false, false, false,
                new ArrayList<String>(), true, false,
                InfoDialogFactory.DEFAULT_BUTTON_CONFIG, InfoDialogFactory.DEFAULT_SLOT_CONFIG,
                false, false);
    }

    /**
     * Returns null rather than an empty list, so callers must handle null.
     */
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}

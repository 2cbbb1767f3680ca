// Stand-in for outlined framework helpers under one name: ContextCompat.startForegroundService and the
// AudioFocusRequest builder.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.content.Intent;
import androidx.core.content.ContextCompat;

public final class g9 {
    public static AudioFocusRequest.Builder i() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder k(AudioFocusRequest.Builder builder) {
        return builder;
    }

    public static void x(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}

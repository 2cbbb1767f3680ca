/*
 * Mirrors the cast device's volume onto the list sheet's volume bar each time the cast framework
 * reports a volume change, and shows zero while no session is connected.
 */
package com.melsanex.radiomobi.ui;

import android.widget.ProgressBar;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastSession;

public final class CastProgressUpdater extends Cast.Listener {
    public final ListSheetFragment fragment;


    public final CastSession castSession;

    public CastProgressUpdater(ListSheetFragment fragment, CastSession castSession) {
        this.fragment = fragment;

        this.castSession = castSession;
    }

    @Override
    public final void onVolumeChanged() {
        final ListSheetFragment fragment = this.fragment;
        ProgressBar volumeSeekBar = fragment.volumeSeekBar;
        double volume;

        CastSession castSession = this.castSession;
        if (castSession == null || !castSession.isConnected()) {
            volume = 0.0;
        } else {
            volume = castSession.getVolume();
        }

        // Cast volume is a fraction from 0.0 to 1.0, so it is scaled by the bar's maximum and
        // truncated: for example, 0.5 with a maximum of 15 gives progress 7.
        volumeSeekBar.setProgress((int) (volume * (double) fragment.volumeSeekBar.getMax()));
    }
}

package com.melsanex.radiomobi.ui;

import android.widget.ProgressBar;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastSession;

/**
 * Keeps the volume seek bar in step with the cast device volume.
 */
public final class CastProgressUpdater extends Cast.Listener {
    public final ListSheetFragment fragment;


    public final CastSession castContext;

    public CastProgressUpdater(ListSheetFragment fragment, CastSession cast) {
        this.fragment = fragment;

        this.castContext = cast;
    }

    @Override
    public final void onVolumeChanged() {
        final ListSheetFragment additionalSongContainer = this.fragment;
        ProgressBar volumeSeekBar = additionalSongContainer.volumeSeekBar;
        double castProgress1;
        CastSession receivedCastContext = this.castContext;

        CastSession castSession = receivedCastContext;
        if (castSession == null || !castSession.isConnected()) {
            // With no connected session, the bar drops to zero.
            castProgress1 = 0.0;
        } else {
            castProgress1 = castSession.getVolume();
        }

        // Volume is 0..1 scaled to the bar. For example, 0.4 with max 100 gives 40.
        volumeSeekBar.setProgress((int) (castProgress1 * (double) additionalSongContainer.volumeSeekBar.getMax()));
    }
}

package com.melsanex.radiomobi.ui;

import android.widget.ProgressBar;

import app.cast.CastConnection;
import app.castclient.CastClient;
import app.castclient.ProgressListener;
import app.check.Checks;

/**
 * Keeps the volume seek bar in step with the cast device volume.
 */
public final class CastProgressUpdater extends ProgressListener {
    public final NowPlayingFragment fragment;


    public final CastConnection castContext;

    public CastProgressUpdater(NowPlayingFragment fragment, CastConnection cast) {
        this.fragment = fragment;

        this.castContext = cast;
    }

    @Override
    public final void updateProgress() {
        final NowPlayingFragment additionalSongContainer = this.fragment;
        ProgressBar volumeSeekBar = additionalSongContainer.volumeSeekBar;
        double castProgress1;
        CastConnection receivedCastContext = this.castContext;

        // Throws when called off the main thread.
        Checks.checkMainThread("Must be called from the main thread.");
        CastClient castSession = receivedCastContext.client;
        if (castSession == null || !castSession.isConnected()) {
            // With no connected session, the bar drops to zero.
            castProgress1 = 0.0;
        } else {
            Checks.checkState("Not connected to device", castSession.isConnected());
            castProgress1 = castSession.volume;
        }

        // Volume is 0..1 scaled to the bar. For example, 0.4 with max 100 gives 40.
        volumeSeekBar.setProgress((int) (castProgress1 * (double) additionalSongContainer.volumeSeekBar.getMax()));
    }
}

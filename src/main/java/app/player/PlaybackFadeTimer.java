/*
 * Runs as a CountDownTimer. When fade is set, each tick sets the player volume to the remaining
 * share of the duration. onFinish releases the playback, then resets the volume to full on any
 * player still present. The cast means playback must be a HeadsetUnplugController.
 */
package app.player;

import android.os.CountDownTimer;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Lowers the volume step by step when fade is set, then releases the playback and restores the
 * volume.
 */
public final class PlaybackFadeTimer extends CountDownTimer {
    public final PlaybackBase playback;
    public final long duration;
    public final boolean fade;

    public PlaybackFadeTimer(PlaybackBase playback, long millisInFuture, long countDownInterval, boolean fade) {
        super(millisInFuture, countDownInterval);
        this.playback = playback;
        this.duration = millisInFuture;
        this.fade = fade;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ExoPlayer player = ((HeadsetUnplugController) playback).player;
        if (fade && player != null) {
            // Example: with a duration of 3000 ms and 1500 ms left, the volume becomes 0.5.
            player.setVolume((float) millisUntilFinished / duration);
        }
    }

    @Override
    public void onFinish() {
        // Release comes first; the volume is then restored only if a player is still attached.
        playback.release();
        ExoPlayer player = ((HeadsetUnplugController) playback).player;
        if (player != null) {
            player.setVolume(1.0f);
        }
    }
}

/*
 * Saves the buffer length picked on a seek bar and, once the user lets go, makes a live stream
 * pick up the new value. The drag callbacks only track the value in the progress field. The final
 * value is written to preferences when the touch ends. If the player is playing, connecting or
 * buffering at that moment, the user sees a notice, playback is paused and a CountdownTask is
 * started with the player.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.Toast;
import android.support.v4.media.session.PlaybackStateCompat;

import com.melsanex.radiomobi.R;
import player.SoundPlayer;
import app.util.AppUtils;

public final class BufferSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsFragment settingsFragment;
    /**
     * Holds the value from the latest touch and is written to preferences when the touch ends.
     * Changes made in code, not by the user, do not touch it.
     */
    public int progress;

    public BufferSeekBarListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                        boolean fromUser) {
        // Only user changes are recorded. A touch starts from the bar's current value, so a touch
        // without a drag saves that value.
        if (fromUser) this.progress = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.progress = seekBar.getProgress();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // apply() writes in the background, so the code below may run before the new value is on
        // disk.
        AppUtils.getPreferences(settingsFragment.activity).edit().putInt("BUFFER_FOR_PLAYBACK", progress).apply();
        Context context = settingsFragment.activity;
        // The cast assumes the settings screen always sits in MainActivity. A null browser, or one
        // with no controller, skips the restart.
        SoundPlayer mediaBrowser = ((MainActivity) context).ensureMediaBrowser();
        // Restart a stream that is playing, connecting or buffering
        if (mediaBrowser != null && mediaBrowser.controller != null &&
                (mediaBrowser.controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING ||
                        mediaBrowser.controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_CONNECTING ||
                        mediaBrowser.controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            Toast.makeText(
                    context, context.getString(R.string.station_reload_buffer), Toast.LENGTH_LONG
            ).show();
            // Pause comes before the task starts, so the stream is stopped while the task is
            // pending.
            mediaBrowser.controls().pause();
            new CountdownTask(mediaBrowser).start();
        }
    }
}

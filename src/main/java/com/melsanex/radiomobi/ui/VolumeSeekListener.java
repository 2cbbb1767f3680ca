/*
 * Sends volume bar changes either to the device's music stream or to the connected cast session.
 * Changes made by code are not sent to the cast device unless castConnected allows it.
 */
package com.melsanex.radiomobi.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.google.android.gms.cast.framework.CastSession;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ListSheetFragment owner;

    public VolumeSeekListener(ListSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ListSheetFragment fragment = this.owner;
        AudioManager audioManager = fragment.audioManager;

        CastSession castContext = ((MainActivity) fragment.hostActivity).castSession;
        if (!fragment.isCastConnected()) {
            // Stream 3 is STREAM_MUSIC, and the progress value is passed straight through as the
            // volume index.
            audioManager.setStreamVolume(3, progress, 8);
        } else if (!fragment.castConnected && !fromUser) {
        } else {
            try {
                // Progress is scaled back to the cast range of 0 to 1: for example, 7 on a maximum
                // of 14 gives 0.5.
                castContext.setVolume(((float) progress) * (1.0f / ((float) fragment.volumeSeekBar.getMax())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag is cleared after every change, so it lets through at most one change made by
        // code.
        fragment.castConnected = false;
    }
}

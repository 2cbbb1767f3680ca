/*
 * Handles system audio-focus changes for the playback controller reached through the holder's
 * playback field. Gaining focus either resumes a session paused by an earlier focus loss or
 * restores full volume. Permanent loss gives up focus and fades out, transient loss pauses through
 * fadeOut(true), and a duck request lowers volume when the AUDIO_FOCUS_DUCK preference allows it.
 * The controller's pausedByFocus flag carries state between these events: transient loss sets it,
 * and gain and permanent loss clear it.
 */
package app.player;

import audio.FocusHolder;

import com.google.android.exoplayer2.ExoPlayer;

import android.media.AudioManager;
import android.os.Build;

import app.util.AppUtils;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Gives access to the playback controller, to the focus request used on API 26+, and to this
     * listener, which is needed to abandon focus on older releases.
     */
    public final FocusHolder owner;

    public AudioFocusListener(FocusHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        FocusHolder owner = this.owner;
        // The cast requires owner.playback to be a HeadsetUnplugController at runtime, or a
        // ClassCastException is thrown.
        HeadsetUnplugController controller = (HeadsetUnplugController) owner.playback;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // This resumes after a transient pause: requestFocus calls onPlayStarted when
                // focus is granted, and onPlayStarted replays the current metadata URI.
                if (controller.pausedByFocus && !controller.isPlaying()) {
                    controller.requestFocus();
                } else if (controller.isPlaying()) {
                    ExoPlayer player = controller.player;
                    if (player != null) {
                        player.setVolume(1.0f);
                    }
                }
                // Cleared in every gain case, so a later gain does not resume a second time.
                controller.pausedByFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                AudioManager audioManager = controller.audioManager;
                if (audioManager != null) {
                    if (audioManager != null) {
                        // On API 26+ focus was requested with an AudioFocusRequest, and it must be
                        // abandoned with that same object. Older releases abandon by listener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            android.media.AudioFocusRequest focusRequest = (android.media.AudioFocusRequest) owner.focusRequest;
                            if (focusRequest != null) {
                                audioManager.abandonAudioFocusRequest(focusRequest);
                            }
                        } else {
                            audioManager.abandonAudioFocus((AudioFocusListener) owner.listener);
                        }
                    }
                    // Clearing the flag lets fadeOut's release path give up focus and the noisy
                    // receiver. It also keeps a later gain from resuming after a permanent loss.
                    controller.pausedByFocus = false;
                    controller.fadeOut(false);
                    return;
                }
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (controller.isPlaying()) {
                    // Set before fadeOut(true) so that release() sees it and keeps focus and the
                    // noisy receiver. The later AUDIOFOCUS_GAIN can then still arrive and resume
                    // playback.
                    controller.pausedByFocus = true;
                    controller.fadeOut(true);
                    return;
                }
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (AppUtils.getPreferences(controller.context).getBoolean("AUDIO_FOCUS_DUCK", true)) {
                    ExoPlayer player = controller.player;
                    if (player != null) {
                        // Ducks to 20% of full volume; the gain branch restores 1.0.
                        player.setVolume(0.2f);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}

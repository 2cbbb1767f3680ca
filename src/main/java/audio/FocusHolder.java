package audio;

import app.player.AudioFocusListener;
import app.player.HeadsetUnplugController;

/**
 * Audio-focus state of one player: its focus listener and the last focus request.
 */
public final class FocusHolder {
    public final Object playback;
    public final Object listener;
    public Object focusRequest;

    public FocusHolder(HeadsetUnplugController playback) {
        this.playback = playback;
        this.listener = new AudioFocusListener(this);
    }
}

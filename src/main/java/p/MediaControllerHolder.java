package p;

import android.support.v4.media.session.MediaControllerCompat;

/**
 * The names under which the code reaches SoundPlayer: currentController is the controller,
 * controls() (also getControls(), getPlayback(), getMediaController()) its transport controls,
 * whose pause() pauses.
 */
public abstract class MediaControllerHolder extends MediaControllerCompat.Callback {
    public Object currentController;

    public abstract MediaControllerCompat.TransportControls getTransportControls();

    public static final class Controls {
        public final MediaControllerCompat.TransportControls transport, player, transportControls;

        Controls(MediaControllerCompat.TransportControls controls) {
            transport = player = transportControls = controls;
        }

        public void pause() {
            transport.pause();
        }
    }

    public Controls controls() {
        return new Controls(getTransportControls());
    }

    public Controls getControls() {
        return controls();
    }

    public Controls getPlayback() {
        return controls();
    }

    public Controls getMediaController() {
        return controls();
    }
}

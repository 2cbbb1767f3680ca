package p;

import android.support.v4.media.session.MediaControllerCompat;

/**
 * The letter names under which the code reaches SoundPlayer: I is the controller, a() (also
 * getControls(), getPlayback(), getMediaController()) its transport controls, whose a() pauses.
 */
public abstract class p1_2 extends MediaControllerCompat.Callback {
    public Object I;

    public abstract MediaControllerCompat.TransportControls getTransportControls();

    public static final class Controls {
        public final MediaControllerCompat.TransportControls a, player, transportControls;

        Controls(MediaControllerCompat.TransportControls controls) {
            a = player = transportControls = controls;
        }

        public void a() {
            a.pause();
        }
    }

    public Controls a() {
        return new Controls(getTransportControls());
    }

    public Controls getControls() {
        return a();
    }

    public Controls getPlayback() {
        return a();
    }

    public Controls getMediaController() {
        return a();
    }
}

// Adapter: the invented name for MediaSessionCompat's platform implementation: the framework session and its token.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public final class t_2 {
    public final MediaSession a;
    public final MediaSessionCompat.Token b;

    public t_2(MediaSessionCompat session) {
        a = (MediaSession) session.getMediaSession();
        b = session.getSessionToken();
    }
}

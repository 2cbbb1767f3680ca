// Smallest declaration of MediaControllerCompat.MediaControllerImplApi21 (library code no job reaches);
// its token reaches the session's extra binder under the letters the inlined code calls.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ControllerImplApi21 {
    public MediaController a;
    public final Object b = new Object();
    public final List<Object> c = new ArrayList<>();
    public final HashMap<Object, ControllerExtraCallback> d = new HashMap<>();
    public final TokenRef e;

    /**
     * The context is ignored and field a stays null, whereas the library constructor builds the
     * framework MediaController.
     */
    public ControllerImplApi21(Context context, MediaSessionCompat.Token token) {
        this.e = new TokenRef(token);
    }

    /**
     * Ignores the callback; the library registers it on the framework controller.
     */
    public void b(androidx.mediarouter.app.ControllerCallback callback) {
    }

    public static final class TokenRef {
        public final MediaSessionCompat.Token token;

        TokenRef(MediaSessionCompat.Token token) {
            this.token = token;
        }

        public SessionRef b() {
            IMediaSession session = token.getExtraBinder();
            return session == null ? null : new SessionRef(session);
        }
    }

    public static final class SessionRef {
        private final IMediaSession session;

        SessionRef(IMediaSession session) {
            this.session = session;
        }

        public PlaybackStateCompat r1() throws RemoteException {
            return session.getPlaybackState();
        }

        public void N0(ControllerExtraCallback callback) throws RemoteException {
            session.registerCallbackListener(callback);
        }
    }
}

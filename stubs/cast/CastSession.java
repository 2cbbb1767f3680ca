// Adapter: the invented name for the Cast framework's CastSession, wrapping it.
package cast;

import app.util.RemoteMediaClient;

public final class CastSession implements CastSessionInfo {
    public final com.google.android.gms.cast.framework.CastSession session;

    public CastSession(com.google.android.gms.cast.framework.CastSession session) {
        this.session = session;
    }

    @Override
    public boolean isConnected() {
        return session.isConnected();
    }

    public RemoteMediaClient getRemoteMediaClient() {
        com.google.android.gms.cast.framework.media.RemoteMediaClient client = session.getRemoteMediaClient();
        return client == null ? null : new RemoteMediaClient(client);
    }
}

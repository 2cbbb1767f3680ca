// Adapter: the invented name for the Cast framework's CastContext and its SessionManager, handing out cast.CastSession.
package cast;

import android.content.Context;

public final class CastContext {
    public final com.google.android.gms.cast.framework.CastContext context;

    public CastContext(com.google.android.gms.cast.framework.CastContext context) {
        this.context = context;
    }

    public static CastContext getSharedInstance(Context context) {
        return new CastContext(com.google.android.gms.cast.framework.CastContext.getSharedInstance(context));
    }

    public SessionManager getSessionManager() {
        return new SessionManager(context.getSessionManager());
    }

    public static final class SessionManager {
        public final com.google.android.gms.cast.framework.SessionManager manager;

        public SessionManager(com.google.android.gms.cast.framework.SessionManager manager) {
            this.manager = manager;
        }

        public CastSession getCurrentSession() {
            com.google.android.gms.cast.framework.CastSession session = manager.getCurrentCastSession();
            return session == null ? null : new CastSession(session);
        }
    }
}

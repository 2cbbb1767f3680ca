// Stand-in for the Cast framework's CastContext: one shared context whose SessionManager finds no receiver until a session is started on it.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();
    private Context application;

    /** One per application (process). */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new CastContext();
            instance.application = context.getApplicationContext();
        }
        return instance;
    }

    public SessionManager getSessionManager() { return sessionManager; }
}

// Stand-in for the Cast framework's SessionManager: no session exists until startSession (a run or a test) starts one.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    private CastSession current;

    public CastSession getCurrentCastSession() { return current; }
    public Session getCurrentSession() { return current; }
    /**
     * Ignores type; the Cast SDK sends such a listener only sessions of that class.
     */
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) { listeners.add(listener); }
    public void addSessionManagerListener(SessionManagerListener<Session> listener) { listeners.add(listener); }
    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) { listeners.remove(listener); }
    public void removeSessionManagerListener(SessionManagerListener<Session> listener) { listeners.remove(listener); }

    /** Stand-in only: connects the given session as if a receiver had been chosen. */
    public void startSession(CastSession session) {
        for (SessionManagerListener l : new ArrayList<>(listeners)) l.onSessionStarting(session);
        current = session;
        session.connected = true;
        for (SessionManagerListener l : new ArrayList<>(listeners)) l.onSessionStarted(session, "stand-in");
    }

    /**
     * Ignores stopCasting, which in the Cast SDK also stops the receiver app.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) return;
        for (SessionManagerListener l : new ArrayList<>(listeners)) l.onSessionEnding(session);
        current = null;
        session.connected = false;
        for (SessionManagerListener l : new ArrayList<>(listeners)) l.onSessionEnded(session, 0);
    }
}

// Adapter: the invented name for the Cast framework's SessionManagerListener, mapping the real callbacks onto its letter methods.
package J3;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

public interface h_2 extends SessionManagerListener<Session> {
    void a(f_2 session, String sessionId);
    void b(f_2 session);
    void e(f_2 session, boolean wasSuspended);
    void f(f_2 session);
    void g(f_2 session, int error);
    void h(f_2 session, int error);
    void i(f_2 session, int error);
    void j(f_2 session, int reason);
    void l(f_2 session, String sessionId);

    @Override default void onSessionStarting(Session session) { b((f_2) session); }
    @Override default void onSessionStarted(Session session, String sessionId) { a((f_2) session, sessionId); }
    @Override default void onSessionStartFailed(Session session, int error) { g((f_2) session, error); }
    @Override default void onSessionEnding(Session session) { f((f_2) session); }
    @Override default void onSessionEnded(Session session, int error) { h((f_2) session, error); }
    @Override default void onSessionResuming(Session session, String sessionId) { l((f_2) session, sessionId); }
    @Override default void onSessionResumed(Session session, boolean wasSuspended) { e((f_2) session, wasSuspended); }
    @Override default void onSessionResumeFailed(Session session, int error) { i((f_2) session, error); }
    @Override default void onSessionSuspended(Session session, int reason) { j((f_2) session, reason); }
}

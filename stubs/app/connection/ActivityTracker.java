// Smallest declaration: the invented name for the analytics SDK's activity tracker (inlined library code no job reaches).
package app.connection;

import android.os.Handler;
import app.db.dao.Dispatcher;
import session.SessionTimer;
import tracking.EngagementTracker;

public class ActivityTracker {
    public Object host;
    public SessionTimer sessionTimer;
    public boolean backgrounded;
    public Dispatcher dispatcher;
    public EngagementTracker engagementTracker;
    public Handler handler;

    public void checkOnWorkerThread() { }

    public void checkInitialized() { }
}

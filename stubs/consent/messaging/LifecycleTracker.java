// Smallest declaration of the User Messaging Platform SDK's activity tracker (library code no job reaches).
package consent.messaging;

import android.app.Application;

public abstract class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public Host host;

    public static class Host {
        public Application application;
    }
}

// Smallest declaration of the Cast session connection (library code no job reaches).
package castsession;

import tasks.TaskSource;

public class CastConnection {
    public static Object LOGGER;
    public final Object lock = new Object();
    public TaskSource pendingTask;

    public boolean isConnected() {
        return false;
    }
}

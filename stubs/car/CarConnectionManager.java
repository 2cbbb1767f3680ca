// Smallest declaration: the invented name for WorkManager's NetworkStateTracker (inlined library code no job reaches).
package car;

public final class CarConnectionManager {
    public static final String TAG = "NetworkStateTracker";

    public boolean isConnected() { return false; }

    public void update(Object state) { }
}

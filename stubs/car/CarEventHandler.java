// Smallest declaration: the invented name for WorkManager's BroadcastReceiverConstraintTracker (inlined library code no job reaches).
package car;

import android.content.Intent;

public final class CarEventHandler {
    public void handleIntent(Intent intent) { }
}

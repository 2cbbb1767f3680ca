// Stand-in for FragmentManager.isLoggingEnabled under the name the fragment effects code uses.
package fragment;

import android.util.Log;

public final class TransactionManager {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}

// Stand-in for the ads SDK's logger: writes to android.util.Log under its tag.
package adlog;

import android.util.Log;

public final class AdLogger {
    public static void logError(String message) {
        Log.e("Ads", message);
    }
}

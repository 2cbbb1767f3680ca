// Adapter: the ads SDK's logger under its inlined name, writing to android.util.Log.
package support;

import android.util.Log;

public final class Logger {
    public static void warn(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}

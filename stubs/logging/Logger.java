// Stand-in for the ads SDK's logger: writes to android.util.Log under its tag.
package logging;

import android.util.Log;

public final class Logger {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}

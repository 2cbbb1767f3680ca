// Stand-in: the invented name for the Mobile Ads SDK logger (j = warning).
package t3;

import android.util.Log;

public final class j {
    public static void j(String message, Throwable error) { Log.w("Ads", message, error); }
}

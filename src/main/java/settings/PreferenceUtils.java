package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;

/**
 * The preference helpers of AppUtils under the name the ad code uses.
 */
public final class PreferenceUtils {
    public static SharedPreferences getPreferences(Context context) {
        return AppUtils.getPreferences(context);
    }

    public static boolean isConsentValid(Context context) {
        return AppUtils.hasAdConsent(context);
    }
}

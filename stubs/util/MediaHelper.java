// Adapter: an invented name for app.util.AppUtils (its statics are reachable through this subclass), plus the ad request it builds.
package util;

import com.google.android.gms.ads.AdRequest;

public abstract class MediaHelper extends app.util.AppUtils {
    public static AdRequest buildAdRequest() { return new AdRequest.Builder().build(); }
}

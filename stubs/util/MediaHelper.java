// Adapter: the ad request that the home screen's native ad asks MediaHelper for.
package util;

import com.google.android.gms.ads.AdRequest;

public final class MediaHelper {
    public static AdRequest buildAdRequest() { return new AdRequest.Builder().build(); }
}

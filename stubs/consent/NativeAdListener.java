// Stand-in: the invented name for the home screen's native-ad AdListener (the defaults: the ad never fills).
package consent;

public final class NativeAdListener extends com.google.android.gms.ads.AdListener {
}

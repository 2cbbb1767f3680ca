// Adapter: the invented name for the loader-builder side of AdLoader.Builder: L4 = forNativeAd, L2 = withNativeAdOptions.
package p3;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Forwards to the shared AdLoader.Builder; L2 copies only ad-choices placement and start-muted.
 */
public final class G_2 {
    public final AdLoader.Builder builder;

    public G_2(AdLoader.Builder builder) { this.builder = builder; }

    public void L4(com.google.android.gms.internal.ads.M8 listener) { builder.forNativeAd(listener.listener); }

    public void L2(com.google.android.gms.internal.ads.Y7 options) {
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(options.adChoicesPlacement)
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(options.videoOptions.options.a).build()).build());
    }
}

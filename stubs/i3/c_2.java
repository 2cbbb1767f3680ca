// Adapter: the invented name for the Mobile Ads AdLoader.Builder the home screen inlines (b = the loader builder, b(AdListener), a() = the loader, a(AdRequest) = loadAd) onto the AdLoader stand-in.
package i3;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public final class c_2 {
    public final AdLoader.Builder builder;
    public final p3.G_2 b;

    public c_2(Context context, String adUnitId) {
        builder = new AdLoader.Builder(context, adUnitId);
        b = new p3.G_2(builder);
    }

    public void b(AdListener listener) { builder.withAdListener(listener); }
    public c_2 a() { return this; }
    public void a(AdRequest request) { builder.build().loadAd(request); }
}

// Stand-in: the invented name for the Mobile Ads VideoOptions parcel.
package p3;

public final class T0_2 {
    public final com.google.android.gms.internal.ads.m1_2 options;

    public T0_2(com.google.android.gms.internal.ads.m1_2 options) { this.options = options; }
}

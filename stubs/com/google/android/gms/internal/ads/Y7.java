// Stand-in: the invented name for the Mobile Ads NativeAdOptions parcel (only the AdChoices corner and the video options are read).
package com.google.android.gms.internal.ads;

public final class Y7 {
    public final int adChoicesPlacement;
    public final p3.T0_2 videoOptions;

    public Y7(int version, boolean returnUrls, int imageOrientation, boolean multipleImages, int adChoicesPlacement, p3.T0_2 videoOptions,
              boolean customMute, int mediaAspectRatio, int swipeDirection, boolean swipeToClick, int mediaPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
    }
}

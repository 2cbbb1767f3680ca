// Stand-in for the Cast framework's CastOptions and its Builder: holds the options it is given.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    /**
     * Options sit in public fields here; the Cast SDK exposes them through getters instead.
     */
    public String receiverApplicationId;
    public CastMediaOptions castMediaOptions;
    public LaunchOptions launchOptions;

    public static class Builder {
        private final CastOptions options = new CastOptions();
        public Builder setReceiverApplicationId(String id) { options.receiverApplicationId = id; return this; }
        public Builder setCastMediaOptions(CastMediaOptions o) { options.castMediaOptions = o; return this; }
        public Builder setLaunchOptions(LaunchOptions o) { options.launchOptions = o; return this; }
        public CastOptions build() { return options; }
    }
}

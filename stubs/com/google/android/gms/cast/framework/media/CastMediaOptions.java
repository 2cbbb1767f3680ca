// Stand-in for the Cast framework's CastMediaOptions and its Builder.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    /**
     * Public fields here; the Cast SDK reads these through getters.
     */
    public String mediaIntentReceiverClassName;
    public NotificationOptions notificationOptions;

    public static class Builder {
        private final CastMediaOptions options = new CastMediaOptions();
        public Builder setMediaIntentReceiverClassName(String name) { options.mediaIntentReceiverClassName = name; return this; }
        public Builder setNotificationOptions(NotificationOptions o) { options.notificationOptions = o; return this; }
        public CastMediaOptions build() { return options; }
    }
}

// Stand-in for the Cast SDK's Cast, for its Listener (device volume and status).
package com.google.android.gms.cast;

public final class Cast {
    public static class Listener {
        public void onVolumeChanged() { }
        public void onApplicationDisconnected(int statusCode) { }
    }
}

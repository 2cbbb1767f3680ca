// Adapter: the ads SDK's AdError under its inlined name (message as a field).
package network;

import com.google.android.gms.ads.AdError;

public final class NetworkStateController {
    public final AdError error;
    public final String message;

    public NetworkStateController(AdError error) {
        this.error = error;
        this.message = error.getMessage();
    }
}

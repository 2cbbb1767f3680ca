// Adapter: the invented name for the Cast framework's RemoteMediaClient, wrapping it; queued operations run at once on the main thread.
package app.util;

public final class RemoteMediaClient {
    public final com.google.android.gms.cast.framework.media.RemoteMediaClient client;

    public RemoteMediaClient(com.google.android.gms.cast.framework.media.RemoteMediaClient client) {
        this.client = client;
    }

    public boolean isConnected() {
        return client.isReady();
    }

    public static void runOnMainThread(RemoteOperation operation) {
        operation.run();
    }

    public static void clearRequests() {
    }
}

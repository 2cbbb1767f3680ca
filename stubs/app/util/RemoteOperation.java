// Adapter: the invented name for a Cast remote-media request; kind 4 stops the remote playback.
package app.util;

public final class RemoteOperation implements Runnable {
    public final RemoteMediaClient client;
    public final int kind;

    public RemoteOperation(RemoteMediaClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            client.client.stop();
        }
    }
}

package media;

import android.support.v4.media.MediaBrowserCompat;

import player.SoundPlayer;

/**
 * The connection callback of SoundPlayer's media browser: a controller exists only while connected.
 */
public final class MediaBrowserCallback extends MediaBrowserCompat.ConnectionCallback {
    public final SoundPlayer player;

    public MediaBrowserCallback(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onConnected() {
        player.onBrowserConnected();
    }

    @Override
    public void onConnectionSuspended() {
        player.release();
    }

    @Override
    public void onConnectionFailed() {
        player.release();
    }
}

// Adapter: the invented name for MediaControllerCompat.Callback, mapping its callbacks onto a (metadata), b (state), c (session event).
package b6;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public class a_2 extends MediaControllerCompat.Callback {
    public void a(MediaMetadataCompat metadata) { }
    public void b(PlaybackStateCompat state) { }
    public void c(String event, Bundle extras) { }

    @Override public void onMetadataChanged(MediaMetadataCompat metadata) { a(metadata); }
    @Override public void onPlaybackStateChanged(PlaybackStateCompat state) { b(state); }
    @Override public void onSessionEvent(String event, Bundle extras) { c(event, extras); }
}

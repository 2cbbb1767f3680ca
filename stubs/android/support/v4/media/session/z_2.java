// Adapter: the invented name for androidx.media MediaSessionCompat, mapping its letter members onto the real ones.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

public class z_2 extends MediaSessionCompat {
    public final t_2 E;

    public z_2(Context context, String tag, ComponentName receiver, PendingIntent intent) {
        super(context, tag, receiver, intent);
        E = new t_2(this);
    }

    public void b() { release(); }
    public void a0(boolean active) { setActive(active); }
    public void b0(Callback callback, Handler handler) { setCallback(callback, handler); }
    public void c0(MediaMetadataCompat metadata) { setMetadata(metadata); }
    public void d0(PlaybackStateCompat state) { setPlaybackState(state); }
    public void Z(String event, Bundle extras) { sendSessionEvent(event, extras); }
    public void sendEvent(String event, Bundle extras) { sendSessionEvent(event, extras); }
}

// Stand-in for the Cast framework's CastSession: a remote client that keeps what it is asked, and a volume.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

public class CastSession extends Session {
    private final RemoteMediaClient client = new RemoteMediaClient(this);
    private final List<Cast.Listener> castListeners = new ArrayList<>();
    private double volume = 1.0;

    public RemoteMediaClient getRemoteMediaClient() { return connected ? client : null; }
    public double getVolume() { return volume; }
    /**
     * Fires listeners at once; the Cast SDK sends the level to the receiver and listeners hear its
     * reply later.
     */
    public void setVolume(double volume) throws java.io.IOException {
        this.volume = volume;
        for (Cast.Listener l : new ArrayList<>(castListeners)) l.onVolumeChanged();
    }
    public void addCastListener(Cast.Listener listener) { castListeners.add(listener); }
    public void removeCastListener(Cast.Listener listener) { castListeners.remove(listener); }
}

// Stand-in for the Cast framework's RemoteMediaClient: keeps the media it is asked to load and the play/pause state, and tells its callbacks.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final CastSession session;
    // h and o() are the invented names of the callback list and registerCallback.
    public final List<Callback> h = new ArrayList<>(), callbacks = h;
    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;

    public RemoteMediaClient(CastSession session) { this.session = session; }

    public abstract static class Callback {
        public void onStatusUpdated() { }
        public void onMetadataUpdated() { }
    }

    public void registerCallback(Callback callback) { callbacks.add(callback); }
    public void unregisterCallback(Callback callback) { callbacks.remove(callback); }
    public void o(Callback callback) { registerCallback(callback); }
    public boolean isReady() { return session.isConnected(); }
    public MediaInfo getMediaInfo() { return mediaInfo; }
    public int getPlayerState() { return playerState; }
    public boolean isPlaying() { return playerState == MediaStatus.PLAYER_STATE_PLAYING; }
    public boolean isBuffering() { return playerState == MediaStatus.PLAYER_STATE_BUFFERING; }
    public MediaStatus getMediaStatus() { return mediaInfo == null ? null : new MediaStatus(playerState, mediaInfo); }

    /**
     * Takes effect at once and calls callbacks synchronously, metadata first, then status; the
     * Cast SDK sends a load request and returns a PendingResult, and its callbacks follow the
     * receiver's reply.
     */
    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        for (Callback c : new ArrayList<>(callbacks)) c.onMetadataUpdated();
        setState(Boolean.TRUE.equals(request.getAutoplay()) ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
    }
    public void play() { if (mediaInfo != null) setState(MediaStatus.PLAYER_STATE_PLAYING); }
    public void pause() { if (mediaInfo != null) setState(MediaStatus.PLAYER_STATE_PAUSED); }
    public void stop() { setState(MediaStatus.PLAYER_STATE_IDLE); }

    private void setState(int state) {
        playerState = state;
        for (Callback c : new ArrayList<>(callbacks)) c.onStatusUpdated();
    }
}

/*
 * Links the media session to the activity. MediaBrowserCallback calls onBrowserConnected once the
 * browser connects; that method builds a controller from the session token and registers this
 * object on it. From then on, each session callback is passed to every registered listener. On
 * suspension or failure, release unregisters and clears the controller, so getTransportControls
 * and the Controls built from it need a connected browser.
 */
package player;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.melsanex.radiomobi.ui.MainActivity;

import media.MediaBrowserCallback;
import p.MediaControllerHolder;

import java.util.ArrayList;

/**
 * MainActivity's link to RadioService: holds the media browser (built by MainActivity.onResume), the
 * controller made on connection, and passes the session's state, metadata and events to its listeners.
 */
public final class SoundPlayer extends MediaControllerHolder {
    public Object browser;
    public final Object host;
    public final Object callback;
    public MediaControllerCompat controller;
    /**
     * Both names point to one list object, so a listener added under either name is reached
     * through both.
     */
    public final ArrayList<MediaControllerCompat.Callback> listeners = new ArrayList<>(), callbacks = listeners;

    public SoundPlayer(MainActivity host) {
        this.host = host;
        this.callback = new MediaBrowserCallback(this);
    }

    public void addListener(MediaControllerCompat.Callback listener) {
        listeners.add(listener);
    }

    public void removeListener(MediaControllerCompat.Callback listener) {
        listeners.remove(listener);
    }

    public void removeCallback(MediaControllerCompat.Callback listener) {
        removeListener(listener);
    }

    @Override
    public MediaControllerCompat.TransportControls getTransportControls() {
        return controller.getTransportControls();
    }

    /** Called once the browser is connected: makes the controller and sends listeners the current state. */
    public void onBrowserConnected() {
        // Releasing first drops the registration on any earlier controller, so after a reconnect
        // only the new controller delivers events to this object.
        release();
        currentController = controller = new MediaControllerCompat((MainActivity) host, ((MediaBrowserCompat) browser).getSessionToken());
        controller.registerCallback(this);
        // Pushing the current metadata and state right away gives listeners the session's status
        // without waiting for the next change.
        onMetadataChanged(controller.getMetadata());
        onPlaybackStateChanged(controller.getPlaybackState());
    }

    public void release() {
        if (controller != null) {
            controller.unregisterCallback(this);
            currentController = controller = null;
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (MediaControllerCompat.Callback listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(state);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        for (MediaControllerCompat.Callback listener : new ArrayList<>(listeners)) listener.onMetadataChanged(metadata);
    }

    @Override
    public void onSessionEvent(String event, Bundle extras) {
        for (MediaControllerCompat.Callback listener : new ArrayList<>(listeners)) listener.onSessionEvent(event, extras);
    }

    @Override
    public void onSessionDestroyed() {
        for (MediaControllerCompat.Callback listener : new ArrayList<>(listeners)) listener.onSessionDestroyed();
    }
}

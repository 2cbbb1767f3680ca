/*
 * Owns the ExoPlayer of the current stream and publishes its state. playUri first releases any
 * earlier player through reset, builds a load control from the BUFFER_FOR_PLAYBACK preference,
 * starts a new player and only then stores it in player. setPlaybackState sets App.buffering and
 * pushes the state to the media session, and to the notification while that is shown. stopPlayback
 * and setStopped both set the inherited pausedByFocus flag and then call fadeOut(true).
 * PlaybackFadeTimer later reads player to change the volume, and MediaIdSource reads metadata at
 * each call.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.db.dao.EpisodeDao;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.service.RadioService;

import shared.PurchasesUpdatedListener;

/**
 * The playback engine: plays the stream of the current metadata on ExoPlayer, built anew for
 * every stream so that the BUFFER_FOR_PLAYBACK setting (extra seconds before playback starts)
 * applies, and reports its state to the media session and the notification.
 */
public final class HeadsetUnplugController extends PlaybackBase {
    /** True while a full-screen ad covers the app. */
    public static volatile boolean adShowing;

    public final RadioService service;
    public final Context appContext;
    public final SharedPreferences preferences;
    public final PurchasesUpdatedListener listener;
    public final PurchasesUpdatedListener playerHolder;
    public MediaMetadataCompat metadata;
    public PlayerEventListener eventListener;
    public ExoPlayer player;
    public String lastStreamTitle = "";
    public int sessionPlayCount;
    public int retryCount;
    public boolean isRefreshing;
    /** Hands out the media id of the current metadata. */
    public final MediaIdSource dispatcher = new MediaIdSource();

    public HeadsetUnplugController(RadioService service, EpisodeDao episodeDao) {
        super(service);
        this.service = service;
        // context and prefs are inherited fields that are read after super(service) and copied
        // into final fields.
        this.appContext = context;
        this.preferences = prefs;
        this.listener = new PurchasesUpdatedListener(service, episodeDao);
        // listener and playerHolder refer to the same PurchasesUpdatedListener instance.
        this.playerHolder = listener;
    }

    @Override
    public boolean isPlaying() {
        // A player with playWhenReady set still counts as not playing while it is idle or has
        // ended.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED;
    }

    public void playUri(Uri uri) {
        // Releasing the old player first keeps at most one ExoPlayer alive. With a null uri the
        // method returns with player left null, so isPlaying reports false.
        reset();
        if (uri == null) {
            return;
        }
        // Example: a setting of 3 gives extra 3000 ms, which is added to both the start threshold
        // and the after-rebuffer threshold.
        int extra = prefs.getInt("BUFFER_FOR_PLAYBACK", 0) * 1000;
        int forPlayback = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS + extra;
        // The max calls keep the minimum buffer at least as large as the start threshold, and the
        // maximum buffer at least as large as the minimum, as the load-control builder requires.
        int minBuffer = Math.max(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, forPlayback);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(minBuffer,
                Math.max(DefaultLoadControl.DEFAULT_MAX_BUFFER_MS, minBuffer), forPlayback,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS + extra).build();
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context).setLoadControl(loadControl).build();
        // The listener is attached before prepare, so it sees the first state changes; with no
        // eventListener set, the player runs without one.
        if (eventListener != null) {
            exoPlayer.addListener(eventListener);
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        exoPlayer.prepare();
        exoPlayer.play();
        // player is assigned only after play(), so other code sees either null or a started
        // player.
        player = exoPlayer;
    }

    /** Codes are PlaybackStateCompat states: 0 none, 2 paused, 3 playing, 6 buffering. */
    public void setPlaybackState(int state) {
        // A stream loading or playing (a live stream keeps buffering) is what the ad code reads as App.buffering.
        App.buffering = state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING;
        // The position is taken from the current player, or 0 when there is none; speed is fixed
        // at 1.0.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder().setActions(567L)
                .setState(state, player != null ? player.getCurrentPosition() : 0L, 1.0f, SystemClock.elapsedRealtime()).build();
        service.mediaSession.setPlaybackState(playbackState);
        // The notification is rebuilt only while it is shown; the artwork comes from the
        // metadata's icon URI, or null when there is no metadata or no icon.
        if (service.notificationVisible) {
            Uri icon = metadata != null ? metadata.getDescription().getIconUri() : null;
            service.loadArtwork(service.buildNotification(playbackState, state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING), icon != null ? icon.toString() : null);
            // For any state other than playing or buffering, the service leaves the foreground;
            // the false argument keeps the notification on screen.
            if (state != PlaybackStateCompat.STATE_PLAYING && state != PlaybackStateCompat.STATE_BUFFERING) {
                service.stopForeground(false);
            }
        }
    }

    public void stopPlayback() {
        // This is setStopped(false): both set pausedByFocus and then call fadeOut(true).
        pausedByFocus = false;
        fadeOut(true);
    }

    public void reset() {
        lastStreamTitle = "";
        // Release frees the player's resources. Setting player to null makes isPlaying false and
        // makes PlaybackFadeTimer skip its volume changes.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isHeadsetConnected() {
        // A wired headset or an A2DP Bluetooth route both count; without an audioManager the
        // result is false.
        return audioManager != null && (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn());
    }

    /** Stops now; paused keeps focus so that a focus gain resumes. */
    public void setStopped(boolean paused) {
        pausedByFocus = paused;
        fadeOut(true);
    }

    public final class MediaIdSource {
        /**
         * MediaIdSource is an inner class, so each call reads the outer metadata at that moment;
         * the id is null when no metadata is set.
         */
        public MediaId requestToken() {
            return new MediaId(metadata != null ? metadata.getDescription().getMediaId() : null);
        }
    }

    public static final class MediaId {
        public final String id;

        public MediaId(String id) {
            this.id = id;
        }
    }
}

/*
 * Base class for the playback controller. Its methods cast this to HeadsetUnplugController, so the
 * runtime class must be that type. It covers audio focus, the headphones-unplugged receiver,
 * fade-out and interstitial ad pacing. onMetadataChanged decides whether to show an ad and then
 * calls requestFocus, and a granted request leads to onPlayStarted. onPlayStarted registers the
 * noisy receiver and plays the metadata URI. fadeOut either releases at once or starts a
 * PlaybackFadeTimer. release gives up focus and the receiver unless playback was paused by focus,
 * then either stops a connected Cast session or pauses and resets local playback. The constructor
 * also seeds the ad config and sends an HTTP request whose response goes to a ResultCallback.
 */
package app.player;

import android.support.v4.media.session.PlaybackStateCompat;
import app.connectivity.EventReceiver;

import audio.FocusHolder;

import common.Preconditions;

import callbacks.ResultCallback;

import app.util.AppUtils;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.CallbackHolder;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.service.RadioService;
import com.melsanex.radiomobi.ui.CountdownTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Random;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class PlaybackBase {

    /**
     * Matches the broadcast sent when audio output is about to move to the speaker, for example
     * when headphones are unplugged.
     */
    public static final IntentFilter NOISY_FILTER = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");

    /**
     * The three ad fields that follow come from parseAdConfig's "chance/interval/mode" string.
     */
    public int adChancePercent;
    public int adInterval;
    /**
     * Set to 1 by the first loadAd call and never reset in this class, so CountdownTask starts at
     * most once.
     */
    public int adLoadStarted;
    public int adMode;
    public boolean adSkipped;
    public final AudioManager audioManager;
    public final Context context;
    public final FocusHolder focusListenerHolder;
    public int counter;
    public final EventReceiver noisyReceiver;
    public final SharedPreferences prefs;
    /**
     * Tracks registration so the receiver is not registered twice; unregistering a receiver that
     * is not registered throws.
     */
    public boolean receiverRegistered = false;
    public final Random random = new Random();
    /**
     * Counts station changes. onMetadataChanged tests (trackIndex + 1) % adInterval against it.
     */
    public int trackIndex;
    /**
     * Set by AudioFocusListener on transient loss; while it is true, release keeps focus and the
     * receiver.
     */
    public boolean pausedByFocus = false;
    public boolean resumeOnFocus;

    public PlaybackBase(RadioService radioService) {
        this.noisyReceiver = new EventReceiver((HeadsetUnplugController) this, 8);
        this.context = radioService.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.focusListenerHolder = new FocusHolder((HeadsetUnplugController) this);
        this.prefs = AppUtils.getPreferences(radioService);
        // Seeds chance 99, interval 3, mode 2. With mode 2 the interstitial branch, which needs
        // adMode 0, is not taken until parseAdConfig stores another value.
        parseAdConfig("99/3/2");
        String url = context.getResources().getString(R.string.api) + "/p";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient httpClient = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("User-Agent", context.getString(R.string.app_name) + "/1.13.12");
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        // enqueue returns at once; the response is handled later on OkHttp's worker threads by the
        // ResultCallback.
        httpClient.newCall(request).enqueue(new ResultCallback((HeadsetUnplugController) this, 27));
    }

    public final void release() {
        // During a focus-caused pause, focus is kept so that the later AUDIOFOCUS_GAIN still
        // reaches the listener and can resume playback.
        if (!this.pausedByFocus) {
            FocusHolder focusHolder = this.focusListenerHolder;
            AudioManager audioManager = ((HeadsetUnplugController) focusHolder.playback).audioManager;
            if (audioManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    android.media.AudioFocusRequest focusRequest = (android.media.AudioFocusRequest) focusHolder.focusRequest;
                    if (focusRequest != null) {
                        audioManager.abandonAudioFocusRequest(focusRequest);
                    }
                } else {
                    audioManager.abandonAudioFocus((AudioFocusListener) focusHolder.listener);
                }
            }
            if (this.receiverRegistered) {
                try {
                    this.context.unregisterReceiver(this.noisyReceiver);
                    this.receiverRegistered = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        HeadsetUnplugController headsetUnplugController = (HeadsetUnplugController) this;
        App.getInstance().getClass();
        // When App.paused and App.nightMode are both false, release only stops a connected Cast
        // session and leaves local state alone. Otherwise it sets the local playback state to
        // paused, resets, and clears nightMode.
        if (!App.paused) {
            App.getInstance().getClass();
            if (!App.nightMode) {
                Context appContext = headsetUnplugController.appContext;
                CastSession castSession = AppUtils.isPlayServicesAvailable(appContext) ? CastContext.getSharedInstance(appContext).getSessionManager().getCurrentCastSession() : null;
                if (castSession != null && castSession.getRemoteMediaClient() != null && castSession.isConnected()) {
                    RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                    remoteMediaClient.getClass();
                    // RemoteMediaClient calls must run on the main thread.
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    if (remoteMediaClient.isReady()) {
                        remoteMediaClient.stop();
                    }
                }
                return;
            }
        }
        headsetUnplugController.setPlaybackState(PlaybackStateCompat.STATE_PAUSED);
        headsetUnplugController.reset();
        App.getInstance().getClass();
        App.nightMode = false;
    }

    public abstract boolean isPlaying();

    public final void fadeOut(boolean mustPause) {
        Context context = this.context;
        CastSession castSession = AppUtils.isPlayServicesAvailable(context) ? CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession() : null;
        // Transient focus loss (mustPause) and a connected Cast session both skip the fade and
        // release immediately.
        if (mustPause || (castSession != null && castSession.isConnected())) {
            release();
        } else if (AppUtils.getPreferences(context).getBoolean("FADE_OUT", true)) {
            // With FADE_OUT on, which is the default, the fade lasts 500 ms in 50 ms ticks. With
            // it off, a single 100 ms interval is used.
            new PlaybackFadeTimer(this, 500L, 50L, true).start();
        } else {
            new PlaybackFadeTimer(this, 100L, 100L, false).start();
        }
    }

    /**
     * Playback starts only when focus is granted (AUDIOFOCUS_REQUEST_GRANTED). A denied
     * request leaves everything untouched.
     */
    public final void requestFocus() {
        int sdkInt = Build.VERSION.SDK_INT;
        FocusHolder holder = this.focusListenerHolder;
        if (sdkInt >= Build.VERSION_CODES.O) {
            holder.getClass();
            if (sdkInt < Build.VERSION_CODES.O) {
                return;
            }
            // A new request is built on each call and stored in the holder, so release and
            // AudioFocusListener abandon the same object that was granted.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(audioAttributes).setOnAudioFocusChangeListener((AudioFocusListener) holder.listener).build();
            holder.focusRequest = focusRequest;
            AudioManager audioManager = ((HeadsetUnplugController) holder.playback).audioManager;
            if (audioManager == null || audioManager.requestAudioFocus(focusRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return;
            }
        } else {
            AudioManager audioManager2 = ((HeadsetUnplugController) holder.playback).audioManager;
            // Before API 26, focus is requested on STREAM_MUSIC with the listener, and that
            // listener is later passed to abandonAudioFocus.
            if (audioManager2 == null || audioManager2.requestAudioFocus((AudioFocusListener) holder.listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return;
            }
        }
        onPlayStarted();
    }

    public final void loadAd() {
        if (this.adLoadStarted == 0) {
            this.adLoadStarted = 1;
            new CountdownTask(this).start();
        }
    }

    public final void onPlayStarted() {
        // Registered at most once until release unregisters it.
        if (!this.receiverRegistered) {
            this.context.registerReceiver(this.noisyReceiver, NOISY_FILTER);
            this.receiverRegistered = true;
        }
        HeadsetUnplugController headsetUnplugController = (HeadsetUnplugController) this;
        MediaMetadataCompat mediaMetadataCompat = headsetUnplugController.metadata;
        // Without metadata, focus is held and the receiver registered, but nothing plays.
        if (mediaMetadataCompat != null) {
            headsetUnplugController.playUri(mediaMetadataCompat.getDescription().getMediaUri());
        }
    }

    // Config format: "chance/interval/mode"
    public final void parseAdConfig(String config) {
        // An empty string falls back to the stored INTER preference, whose default is "99/3/2".
        if (config.isEmpty()) {
            config = this.prefs.getString("INTER", "99/3/2");
        }
        if (config != null) {
            // For example "50/4/0" gives chance 50, interval 4 (the text between the first and
            // last slash) and mode 0. A string without a slash makes substring throw
            // StringIndexOutOfBoundsException.
            this.adChancePercent = Integer.parseInt(config.substring(0, config.indexOf("/")));
            this.adInterval = Integer.parseInt(config.substring(config.indexOf("/") + 1, config.lastIndexOf("/")));
            this.adMode = Integer.parseInt(config.substring(config.lastIndexOf("/") + 1));
        }
    }

    public final void onMetadataChanged(MediaMetadataCompat previous, MediaMetadataCompat next) {
        // A null next gives nextId null, which counts as a change of station.
        String nextId = next != null ? next.getDescription().getMediaId() : null;
        String previousId = previous.getDescription().getMediaId();
        // Continues when the media id changed or playback is stopped; the same station while
        // playing is ignored.
        if (previousId == null || !previousId.equals(nextId) || !isPlaying()) {
            // A station change counts the stations played, by which the interstitial is paced.
            if (previousId != null && !previousId.equals(nextId)) {
                this.trackIndex++;
            }
            if (App.getInstance().interstitialAd != null) {
                // nextInt(100) returns 0 to 99, so a chance of 99 passes 99 of every 100 rolls and
                // a chance of 100 passes every roll.
                if (this.random.nextInt(100) < this.adChancePercent) {
                    int adInterval = this.adInterval;
                    // With interval 3 the ad is due when trackIndex is 2, 5, 8 and so on. An
                    // interval of 0 is excluded, which avoids a modulo by zero.
                    if (adInterval != 0 && (this.trackIndex + 1) % adInterval == 0 && this.adMode == 0 && !this.adSkipped) {
                        App.getInstance().getClass();
                        if (App.adsEnabled) {
                            App.getInstance().getClass();
                            if (App.buffering) {
                                // Playback is released before the ad is shown. If nothing is
                                // playing once show returns, focus is requested again.
                                fadeOut(true);
                                InterstitialAd interstitialAd = App.getInstance().interstitialAd;
                                App.getInstance().getClass();
                                interstitialAd.show(App.mainActivity);
                                if (!isPlaying()) {
                                    requestFocus();
                                }
                                App.getInstance().lifecycleObserver = new CallbackHolder((HeadsetUnplugController) this, 8);
                                return;
                            }
                        }
                    }
                }
                // Reached whenever no ad is shown on this pass; adSkipped is cleared and playback
                // goes ahead through requestFocus.
                this.adSkipped = false;
                requestFocus();
            } else if (App.getInstance().interstitialAd == null) {
                App.getInstance().getClass();
                if (App.adsEnabled) {
                    App.getInstance().getClass();
                    if (App.buffering) {
                        App.getInstance().loadAdsOnce();
                        requestFocus();
                        return;
                    }
                }
                requestFocus();
            } else {
                requestFocus();
            }
        }
    }
}

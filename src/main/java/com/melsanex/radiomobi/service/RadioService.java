/*
 * Exposes a radio station catalogue to media browser clients and keeps playback running as a
 * foreground service with a media notification. onCreate builds the media session, player,
 * notification helper, package validator and car-connection listener, and queues a remote fetch
 * whose response is handled by CallbackHolder. onGetRoot chooses per caller between a browsable
 * root and an empty one, and onLoadChildren maps each parent id to a background RadioTask that
 * gets the detached result through a LoaderHolder. updateTrackMetadata splits a stream title into
 * artist and track and queues a cover lookup against baseUrl; with no baseUrl it calls
 * updateNowPlaying, which runs updateMetadata (session metadata and, while notificationVisible,
 * the notification) and then sendIcyMetadata (play record and session event). currentStation,
 * player.metadata and mediaSession are the state these methods share.
 */
package com.melsanex.radiomobi.service;

import android.util.Log;
import androidx.core.app.NotificationCompat;

import app.util.AppUtils;

import car.CarConnectionModel;

import helper.ServiceHelper;

import session.MediaSessionHolder;

import app.player.PlayerEventListener;

import query.CarQueryHandler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Base64;

import androidx.lifecycle.CallbackHolder;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.db.dao.Dispatcher;
import app.db.dao.EpisodeDao;
import app.db.dao.SharedDelegate;
import app.db.dao.Station;

import app.connectivity.EventReceiver;

import app.dbtask.RadioTask;
import app.dbtask.RecordPlayTask;

import app.player.CallerInfo;
import app.player.HeadsetUnplugController;
import app.player.LoaderHolder;
import app.player.NotificationImageTarget;
import app.player.PackageValidator;

import consent.messaging.ConsentManager;

import com.google.android.gms.internal.measurement.CoverLookupCallback;
import com.google.android.gms.internal.measurement.LogHelper;
import com.google.android.gms.internal.measurement.ReceiverAndSqlHelpers;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.ui.TaskDispatcher;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RadioService extends MediaBrowserServiceCompat {

    public static final String TAG = LogHelper.makeLogTag(RadioService.class);

    /**
     * Created in onCreate, where any earlier session is released first, and released in onDestroy;
     * most methods here read it without a null check, so they need onCreate to have run.
     */
    public MediaSessionCompat mediaSession;
    public HeadsetUnplugController player;

    public ConsentManager notificationHelper;
    /**
     * Prefix of the cover lookup URL. It starts empty, and updateTrackMetadata treats null or
     * empty as not yet fetched: it queues fetchRemoteData again and falls back to updateNowPlaying
     * with no artwork.
     */
    public String baseUrl = "";

    /**
     * Gates the notification refresh in updateMetadata; when false, only the session metadata
     * changes.
     */
    public boolean notificationVisible;

    public PackageValidator packageValidator;

    public boolean isReady = false;

    /**
     * Station whose stream is described; updateMetadata and updateNowPlaying do nothing while it
     * is null, and updateTrackMetadata then skips its station-specific trims.
     */
    public Station currentStation;
    public String streamUrl;
    /**
     * Last metadata built by updateMetadata; the same object is stored in player.metadata.
     */
    public MediaMetadataCompat currentMetadata;
    public String currentMediaId;
    public RadioService instance;
    public CarConnectionModel carConnectionHelper;
    /**
     * Steps forward through App.playbackHistory and wraps around. With [5, 9, 3]: current 9 is at
     * index 1, 1 + 1 is not 3, so 3 is returned; current 3 is at index 2, 2 + 1 equals the size,
     * so it wraps to 5; a value not in the list gives index -1 and also returns 5. A null or empty
     * list returns -1.
     */
    public static Integer getNextItem(Integer current) {
        App.getInstance();
        ArrayList<Integer> list = App.playbackHistory;

        if (list == null || list.isEmpty()) return -1;
        else {
            App.getInstance();
            int nextIndex = list.indexOf(current);
            if ((nextIndex >= 0) && !((nextIndex + 1) == App.getInstance().playbackHistory.size())) {
                App.getInstance();
                return list.get(nextIndex + 1);
            } else {
                App.getInstance();
                return list.get(0);
            }
        }
    }

    /**
     * Mirror of getNextItem. With [5, 9, 3]: current 9 returns 5; current 5 (index 0) or a value
     * not in the list (index -1) wraps to the last item, 3. A null or empty list returns -1.
     */
    public static Integer getPreviousItem(Integer current) {
        App.getInstance();
        ArrayList<Integer> list = App.playbackHistory;
        if (list == null || list.isEmpty()) return -1;
        else {
            App.getInstance();
            int index = list.indexOf(current);
            if ((index < 0) || (index == 0)) {
                App.getInstance();
                App.getInstance();
                return list.get(list.size() - 1);
            } else {
                App.getInstance();
                return list.get(index - 1);
            }
        }
    }

    public int maxItems = 100;

    /**
     * Builds one category entry for the root listing: the given id and title, the content-style
     * hint extras, and item flag 1, the same for each of the four categories.
     */
    public static MediaBrowserCompat.MediaItem createMediaItem(String mediaId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("android.media.browse.CONTENT_STYLE_SINGLE_ITEM_HINT", 3);
        bundle.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1);
        bundle.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1);
        return new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setExtras(bundle).build(), 1);
    }

    /**
     * The UID check, the platform-signature check and the whitelist lookup run in that order, and
     * the first one that passes leaves the labelled block for the full root. A caller that fails
     * all of them, or whose package info cannot be read, gets __EMPTY_ROOT__, which onLoadChildren
     * answers with an empty list.
     */
    @Override
    public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        PackageValidator validator = packageValidator;
        // The system, this app, platform-signed callers and whitelisted certificates get the browsable root
        allowed:
        {
            if (1000 != clientUid && android.os.Process.myUid() != clientUid) {
                PackageInfo platformInfo = PackageValidator.getPackageInfo(this, "android");
                Signature[] platformSignatures;
                PackageInfo callerInfo;
                Signature[] callerSignatures;
                // Any missing package info, missing or empty signature array, or mismatch of the
                // first signatures falls through to the whitelist check; only a first signature
                // equal to the "android" package's first signature skips it.
                if (platformInfo == null || (platformSignatures = platformInfo.signatures) == null || platformSignatures.length == 0
                        || (callerInfo = PackageValidator.getPackageInfo(this, clientPackageName)) == null
                        || (callerSignatures = callerInfo.signatures) == null
                        || callerSignatures.length <= 0 || !platformInfo.signatures[0].equals(callerSignatures[0])) {
                    PackageInfo packageInfo = PackageValidator.getPackageInfo(this, clientPackageName);
                    if (packageInfo != null) {
                        Signature[] signatures = packageInfo.signatures;
                        int length = signatures.length;
                        String validatorTag = PackageValidator.TAG;
                        if (length != 1) {
                            LogHelper.log(validatorTag, Log.WARN, null, "Caller does not have exactly one signature certificate!");
                        } else {
                            // The whole certificate, Base64-encoded, is the key into the
                            // whitelist, whose values are lists of CallerInfo with the package
                            // names allowed for that certificate.
                            String certificate = Base64.encodeToString(signatures[0].toByteArray(), 2);
                            HashMap certificateWhitelist = validator.certificateWhitelist;
                            ArrayList callers = (ArrayList) certificateWhitelist.get(certificate);
                            if (callers != null) {
                                // Collects the package names that were checked so the log message
                                // below can list the expected packages.
                                StringBuffer expectedPackages = new StringBuffer();
                                int size = callers.size();
                                int index = 0;
                                while (index < size) {
                                    Object item = callers.get(index);
                                    index++;
                                    CallerInfo caller = (CallerInfo) item;
                                    if (clientPackageName.equals(caller.packageName)) {
                                        // Leaves the labelled block, so execution goes straight to
                                        // the full root with its extras.
                                        break allowed;
                                    }
                                    expectedPackages.append(caller.packageName);
                                    expectedPackages.append(' ');
                                }
                                LogHelper.log(validatorTag, Log.INFO, null,
                                        "Caller has a valid certificate, but its package doesn't match any ",
                                        "expected package for the given certificate. Caller's package is ", clientPackageName,
                                        ". Expected packages as defined in res/xml/allowed_media_browser_callers.xml are (",
                                        expectedPackages, "). This caller's certificate is: \n", certificate);
                            } else if (certificateWhitelist.isEmpty()) {
                                LogHelper.log(validatorTag, Log.WARN, null, "The list of valid certificates is empty. Either your file ",
                                        "res/xml/allowed_media_browser_callers.xml is empty or there was an error ",
                                        "while reading it. Check previous log messages.");
                            }
                        }
                    }
                    return new BrowserRoot("__EMPTY_ROOT__", null);
                }
            }
        }
        Bundle extras = new Bundle();
        extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1);
        extras.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1);
        return new BrowserRoot("__ROOT__", extras);
    }

    /**
     * Detaching first lets the RadioTask branches send results later from a background task. The
     * branches are separate if tests: __ROOT__ answers at once with the four categories, and each
     * other id hands the result to a LoaderHolder for the task matching its prefix.
     */
    @Override
    public final void onLoadChildren(String parentId, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.detach();
        if ("__EMPTY_ROOT__".equals(parentId)) {
            result.sendResult(new ArrayList<>());
        }
        if (parentId.equals("__ROOT__")) {
            ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            mediaItems.add(createMediaItem("__FAVORITES__", getString(R.string.favorites)));
            mediaItems.add(createMediaItem("__RECENT__", getString(R.string.recent)));
            mediaItems.add(createMediaItem("__TAGS__", getString(R.string.tags)));
            mediaItems.add(createMediaItem("__COUNTRY__", getString(R.string.country)));
            result.sendResult(mediaItems);
        }

        if (parentId.equals("__FAVORITES__")) {
            new RadioTask(new LoaderHolder(result), 8).execute(getApplicationContext(), Integer.valueOf(512));
        }
        if (parentId.equals("__RECENT__")) {
            new RadioTask(new LoaderHolder(result), 12).execute(getApplicationContext(), Integer.valueOf(512));
        }

        if (parentId.equals("__TAGS__")) {
            new RadioTask(new LoaderHolder(result), 27).execute(getApplicationContext(), Integer.valueOf(1024));
        }
        // The id must hold a second slash. For "__TAGS__/rock/Rock", the first slash is at 8 and
        // the second at 13, so lastTag is "rock" (9 to 13) and keyword is "Rock"; without a second
        // slash indexOf gives -1 and substring throws.
        if (parentId.startsWith("__TAGS__/")) {
            int indexLastTag = parentId.indexOf("/");
            String lastTag = parentId.substring(indexLastTag + 1, parentId.indexOf("/", indexLastTag + 1));
            String keyword = parentId.substring(parentId.indexOf("/", indexLastTag + 1) + 1, parentId.length());
            // The keyword goes into the recent-tags preference, while the task searches by
            // lastTag.
            AppUtils.addRecentValue(AppUtils.getPreferences(this), "LAST_TAGS", keyword);
            new RadioTask(new LoaderHolder(result), 19).execute(getApplicationContext(), "", lastTag, Integer.valueOf(512));
        }

        if (parentId.equals("__COUNTRY__")) {
            new RadioTask(new LoaderHolder(result), 0).execute(getApplicationContext());
        }
        if (parentId.startsWith("__COUNTRY__/")) {
            // Everything after the first slash is the keyword, so "__COUNTRY__/Germany" gives
            // "Germany"; later slashes stay part of it.
            String keyword = parentId.substring(parentId.indexOf("/") + 1, parentId.length());
            AppUtils.addRecentValue(AppUtils.getPreferences(this), "LAST_COUNTRIES", keyword);
            new RadioTask(new LoaderHolder(result), 24).execute(getApplicationContext(), keyword);
        }

        // Parsed like the tag ids: "__SUB_COUNTRY__/DE/Bavaria" has slashes at 15 and 18, giving
        // lastCountry "DE" and keyword "Bavaria". Unlike tags and countries, nothing is stored in
        // the recent values.
        if (parentId.startsWith("__SUB_COUNTRY__/")) {
            int indexLastTag = parentId.indexOf("/");
            String lastCountry = parentId.substring(indexLastTag + 1, parentId.indexOf("/", indexLastTag + 1));
            String keyword = parentId.substring(parentId.indexOf("/", indexLastTag + 1) + 1, parentId.length());
            new RadioTask(new LoaderHolder(result), 20).execute(getApplicationContext(), lastCountry, keyword, Integer.valueOf(512));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        // Queued first so a response can arrive before the first track title needs baseUrl; the
        // call only enqueues and returns at once.
        fetchRemoteData();

        MediaSessionCompat oldSession = this.mediaSession;
        if (oldSession != null) {
            oldSession.release();
        }

        this.mediaSession = new MediaSessionCompat(getApplicationContext(), "RadioMobi Player Service", null, null);
        ((MediaSession) this.mediaSession.getMediaSession()).setFlags(7);

        // Starts in state none with action mask 567 (play, pause, stop, play/pause, previous, next: the
        // notification's actions). onStartCommand and the player use the same mask, so change them together.
        PlaybackStateCompat build = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0L, 0.0f, 0L).setActions(567L).build();
        this.mediaSession.setPlaybackState(build);

        // The callback holder is built before the player, but attach runs only after the player
        // and notification helper exist.
        MediaSessionHolder mediaSessionHolder = new MediaSessionHolder(this, 1);
        this.mediaSession.setCallback(mediaSessionHolder, null);
        MediaSessionCompat.Token token = this.mediaSession.getSessionToken();
        // Throws for a null token. The token can be set only once per service instance.
        setSessionToken(token);

        this.notificationHelper = new ConsentManager(getApplicationContext(), this);

        EpisodeDao playlistDatabase = new EpisodeDao(this);
        this.player = new HeadsetUnplugController(this, playlistDatabase);

        mediaSessionHolder.attach();

        this.player.eventListener = new PlayerEventListener(this.player);
        this.packageValidator = new PackageValidator(this);
        carConnectionHelper = new CarConnectionModel(getApplicationContext());

        // Listen for Android Auto connection changes and query the current state
        IntentFilter filter = new IntentFilter("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED");
        // Registered on the car helper's context; onDestroy unregisters the same receiver from
        // that context, so the two must stay paired.
        ReceiverAndSqlHelpers.registerExportedReceiver((Context) carConnectionHelper.context, (EventReceiver) carConnectionHelper.receiver, filter);
        String[] projection = {"CarConnectionState"};
        ((CarQueryHandler) carConnectionHelper.queryHandler).startQuery(42, null, (Uri) carConnectionHelper.contentUri, projection, null, null, null);

        // This is a static field, so it keeps a reference to the latest service instance until
        // onDestroy clears it.
        CarConnectionModel.connectionListener = new ServiceHelper(this, 28);

        // Runs last, after the session and player exist.
        this.initAppDataIfNeeded();
    }

    /**
     * Undoes the registrations from onCreate: the car-connection receiver, the static listener
     * that holds this instance, and the media session.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((Context) carConnectionHelper.context).unregisterReceiver((EventReceiver) carConnectionHelper.receiver);
        CarConnectionModel.connectionListener = null;
        MediaSessionCompat session = this.mediaSession;
        if (session != null) {
            session.release();
        }
    }

    /**
     * The notification helper always receives non-null metadata: an empty MediaMetadataCompat
     * stands in until the player has metadata. showPause sets the notification as ongoing, which
     * onStartCommand passes as true.
     */
    public final NotificationCompat.Builder buildNotification(PlaybackStateCompat state, boolean showPause) {
        NotificationCompat.Builder notificationBuilder;
        if (player.metadata != null) {
            notificationBuilder = notificationHelper.createNotification(player.metadata, state, getSessionToken());
        } else {
            MediaMetadataCompat metadata = new MediaMetadataCompat.Builder().build();
            notificationBuilder = notificationHelper.createNotification(metadata, state, getSessionToken());
        }
        notificationBuilder.setOngoing(showPause);
        return notificationBuilder;
    }

    /**
     * A null URL posts the built notification at once under id 1, the id used for the foreground
     * notification. Any other value, an empty string included, goes through AppUtils.buildImageUrl
     * to a Glide bitmap load into a NotificationImageTarget; failures while starting the load are
     * only printed.
     */
    public final void loadArtwork(NotificationCompat.Builder notificationBuilder, String trackArtworkUrl) {
        String generated_artWorkUrl = "";
        if (!Objects.equals(trackArtworkUrl, null)) {
            generated_artWorkUrl = AppUtils.buildImageUrl(trackArtworkUrl);

            try {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap().load(generated_artWorkUrl);
                NotificationImageTarget target = new NotificationImageTarget(this, notificationBuilder);
                requestBuilder.into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Notification notification = notificationBuilder.build();
            NotificationManager notificationManager = (NotificationManager) this.notificationHelper.notificationManager;
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Returns the metadata that player.metadata held before the call, and returns it unchanged
     * when currentStation is null. The station fills id, stream URI and title, the stream title
     * goes into ARTIST, and album art is set to null so no earlier bitmap carries over.
     */
    public final MediaMetadataCompat updateMetadata(String updatedTitle, String artworkUrl) {
        MediaMetadataCompat previousMetadata = player.metadata;
        if (currentStation != null) {
            MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
            metadataBuilder.putString("android.media.metadata.MEDIA_ID", String.valueOf(currentStation.getId()));
            metadataBuilder.putString("android.media.metadata.MEDIA_URI", currentStation.getUrl());
            metadataBuilder.putString("android.media.metadata.TITLE", String.valueOf(currentStation.getName()));

            metadataBuilder.putString("android.media.metadata.ARTIST", updatedTitle);
            metadataBuilder.putString("android.media.metadata.DISPLAY_ICON_URI", artworkUrl);
            metadataBuilder.putBitmap("android.media.metadata.ALBUM_ART", null);

            currentMetadata = metadataBuilder.build();
            player.metadata = currentMetadata;

            mediaSession.setMetadata(currentMetadata);

            // Activated on the first metadata so controllers see the session.
            if (!mediaSession.isActive()) {
                mediaSession.setActive(true);
            }

            if (notificationVisible) {
                // The notification keeps whatever playback state the session currently reports;
                // only its metadata and text change here.
                PlaybackStateCompat currentState = mediaSession.getController().getPlaybackState();

                NotificationCompat.Builder notificationBuilder = notificationHelper.buildNotification(player.metadata, currentState, getSessionToken());
                // Text over 5120 characters is cut to the first 5120; a 6000-character title shows
                // characters 0 to 5119.
                CharSequence chars = updatedTitle != null && updatedTitle.length() > 5120 ? updatedTitle.substring(0, 5120) : updatedTitle;
                notificationBuilder.setContentText(chars);

                loadArtwork(notificationBuilder, artworkUrl);
            }
        }

        return previousMetadata;
    }

    /**
     * Runs even when currentStation is null, passing null to RecordPlayTask. Controllers receive
     * the title and cover URI in the event extras under ICY_STREAM_TITLE and DISC_COVER_URI; an
     * exception from sending is printed and dropped.
     */
    public final void sendIcyMetadata(String updatedTitle, String artworkUrl) {
        new RecordPlayTask(currentStation, getApplicationContext(), updatedTitle, artworkUrl).execute(new Void[0]);

        Bundle bundle = new Bundle();
        bundle.putString("ICY_STREAM_TITLE", updatedTitle);
        bundle.putString("DISC_COVER_URI", artworkUrl);

        try {
            mediaSession.sendSessionEvent("ICY_METADATA_RECEIVED", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only titles containing "-" are handled. For "Artist_One & Co - Song [Remix] (Live)": feature
     * is "[Remix]", the text before the first hyphen becomes "Artist One and Co", the rest becomes
     * "Song  (Live)", and cutting at "(" leaves "Song", so with fullText the path is "Artist One
     * and Co - Song&artist=Artist One and Co&track=Song" before escaping.
     */
    public final void updateTrackMetadata(String title, boolean fullText, boolean wifi) {
        if (title.contains("-")) {

            String feature = "";
            int firstMarker = title.indexOf("[");
            int secondMarker = title.indexOf("]");

            if (firstMarker != -1 && secondMarker != -1) {
                try {
                    // If "]" comes before "[", substring throws; the exception is caught and
                    // feature stays empty, so nothing is removed.
                    feature = title.substring(firstMarker, secondMarker + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String artist = title.substring(0, title.indexOf("-")).replace("&", "and").replace(feature, "").replace("_", " ").trim();
            String trackName = title.substring(title.indexOf("-") + 1).replace("&", "and").replace(feature, "").replace("_", " ").trim();

            String traitName = trackName;

            if (traitName.contains("["))
                traitName = traitName.substring(0, traitName.indexOf("[")).trim();

            if (traitName.contains("("))
                traitName = traitName.substring(0, traitName.indexOf("(")).trim();

            if (currentStation != null) {
                // Two station names get extra trims that cut the track name at a fixed marker;
                // other stations keep the name as it is.
                if (currentStation.getName().contains("OpenFM") && traitName.contains(" w "))
                    traitName = traitName.substring(0, traitName.indexOf(" w ")).trim();

                if (currentStation.getName().contains("101.ru") && traitName.contains(" - 0:00"))
                    traitName = traitName.substring(0, traitName.indexOf(" - 0:00")).trim();
            }

            String artPartUrl = artist + " - " + traitName + "&artist=" + artist + (fullText ? "&track=" + traitName : "");

            try {
                // Only spaces become %20 and "#" is dropped; any other character goes into the URL
                // as it is.
                if (artPartUrl.contains(" "))
                    artPartUrl = artPartUrl.replace(" ", "%20");

                if (artPartUrl.contains("#"))
                    artPartUrl = artPartUrl.replace("#", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // fetchRemoteData only queues a request, so this call carries on with the baseUrl it
            // already has.
            if (baseUrl == null || baseUrl.equals("")) {
                fetchRemoteData();
            }

            String url = baseUrl + artPartUrl;

            if (baseUrl != null && !baseUrl.equals("")) {
                // A new client with 3-second connect and read timeouts is built for each lookup.
                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(3L, unit).readTimeout(3L, unit);

                OkHttpClient httpClient = builder.build();

                try {
                    Request.Builder requestBuilder = new Request.Builder();
                    String appName = getString(R.string.app_name);
                    requestBuilder.header("User-Agent", appName + "/1.13.12");
                    requestBuilder.url(url);
                    Request request = requestBuilder.build();
                    // The callback gets this service, the raw title and the wifi flag; the
                    // response is handled there.
                    httpClient.newCall(request)
                            .enqueue(new CoverLookupCallback(this, title, wifi));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // With no base URL there is no lookup, and the empty artwork makes
                // updateNowPlaying use the station favicon.
                updateNowPlaying(title, "");
            }
        }
    }

    /**
     * With covers off: records the stream title and tells the session's listeners, with the
     * station favicon as artwork; the notification text follows from updateMetadata.
     */
    public final void updateNotification(String title, String stationName) {
        sendIcyMetadata(title, currentStation != null ? currentStation.getFavicon() : "");
    }

    /** Same as updateTrackMetadata: looks up a cover for the stream title. */
    public final void updateCover(String title, boolean fullText, boolean wifi) {
        updateTrackMetadata(title, fullText, wifi);
    }

    /**
     * artworkUrl must be non-null, since isEmpty is called on it. Metadata and notification are
     * updated before the event is sent, so listeners of the event see the new session metadata.
     */
    public final void updateNowPlaying(String updatedTitle, String artworkUrl) {
        if (currentStation != null) {
            if (artworkUrl.isEmpty())
                artworkUrl = currentStation.getFavicon();

            updateMetadata(updatedTitle, artworkUrl);
            sendIcyMetadata(updatedTitle, artworkUrl);
        }

    }

    public final void initAppDataIfNeeded() {
        App.getInstance();
        // The startup load runs only while App.mainActivity is null.
        if (App.mainActivity == null) {
            new RadioTask(new TaskDispatcher(12, (byte) 0), 5).execute(getApplicationContext());
        }
    }

    /**
     * The response goes to CallbackHolder with code 9. If building the request throws
     * IllegalArgumentException, for example for an app name OkHttp will not accept in a header, it
     * is rebuilt with a fixed ASCII User-Agent and the same URL.
     */
    public final void fetchRemoteData() {
        final String url = getResources().getString(R.string.useragent_url) + "/d";

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit).readTimeout(10L, unit);

        OkHttpClient httpClient = builder.build();
        Request request;

        try {
            Request.Builder requestBuilder = new Request.Builder();
            String appName = getString(R.string.app_name);
            requestBuilder.header("User-Agent", appName + "/1.13.12");
            requestBuilder.url(url);
            request = requestBuilder.build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.header("User-Agent", "RadioMobi/1.13.12");
            requestBuilder.url(url);
            request = requestBuilder.build();
        }

        httpClient.newCall(request)
                .enqueue(new CallbackHolder(this, 9));
    }

    @Override
    public final int onStartCommand(Intent startIntent, int flags, int startId) {
        // Build the persistent notification.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder().setState(this.mediaSession.getController().getPlaybackState().getState(), 0L, 1.0f, SystemClock.elapsedRealtime()).setActions(567L).build();

        // The state above keeps the current state code but resets the position to 0 at speed 1.0,
        // with the update time taken now. It uses the same action mask 567 as onCreate.
        NotificationCompat.Builder notificationBuilder = buildNotification(state, true);
        // The close action sends a stop media-button intent through MediaButtonReceiver, so the
        // session callback handles it like any other stop.
        notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.action_close, getString(R.string.close), MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP)));
        Notification notification = notificationBuilder.build();

        // Run in the foreground with the notification
        try {
            // API 29 and above start with the media-playback service type. Older versions call
            // startForeground with id 1, the id loadArtwork also uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(1, notification);
            }

            // After going foreground, the notification is refreshed with the artwork of the
            // current metadata; a missing icon URI passes null, so loadArtwork posts it at once
            // without an image.
            if (player.metadata != null) {
                Uri iconUri = player.metadata.getDescription().getIconUri();
                String artworkUri = iconUri != null ? iconUri.toString() : null;
                loadArtwork(notificationBuilder, artworkUri);
            }
            // Returned on success and on failure, so the system does not recreate the service by
            // itself after killing it.
            return Service.START_NOT_STICKY;
        } catch (Exception e) {
            e.printStackTrace();
            return Service.START_NOT_STICKY;
        }
    }

}

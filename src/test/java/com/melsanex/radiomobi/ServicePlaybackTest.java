/*
 * Checks what playing a station through the media session produces: the sequence of states, the
 * metadata, preferences and database rows, the session events for the screens, audio focus, the
 * noisy receiver, and the foreground notification with its artwork. Each test builds a fresh
 * service with ServiceFixture.start and a controller on its session, then waits with AppHost.until
 * for the results that arrive later. column reads rows straight from the app's SQLite file, so
 * that this test and ServiceControlTest can check the history tables without going through the
 * app's data layer. SONGS holds the titles the local test server's streams announce, so a test can
 * accept whichever song is playing.
 */
package com.melsanex.radiomobi;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.melsanex.radiomobi.service.RadioService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import static com.melsanex.radiomobi.ServiceFixture.BRAVO;
import static com.melsanex.radiomobi.ServiceFixture.meta;
import static com.melsanex.radiomobi.ServiceFixture.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a station through the media session: the stream, its songs with covers, the records, the notification. */
@RunWith(RobolectricTestRunner.class)
public class ServicePlaybackTest {
    final Application app = RuntimeEnvironment.getApplication();
    RadioService service;
    /** The songs of the stand-in server's streams. */
    static final List<String> SONGS = List.of("Nightline Trio - Slow Harbour", "The Paper Kites - Blue Morning (Live)",
            "Amsel & Fink - Weit Weg", "Loud Valley - Crossing the River", "Marta Sol - Verano [Radio Edit]");

    @After
    public void end() {
        if (service != null) ServiceFixture.end(service);
    }

    /**
     * Returns the first column of every row as text; for example, "SELECT stationId FROM
     * history_table" gives ["100000002"] after one play of BRAVO.
     */
    static List<String> column(String sql) {
        List<String> out = new ArrayList<>();
        // The file is opened read-only for each call and closed in finally, so each poll sees the
        // rows stored so far and leaves no handle open.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("radiomobi.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        } finally {
            db.close();
        }
        return out;
    }

    @Test
    public void playRequestPlaysTheStreamAndPublishesItsSongWithCover() throws Exception {
        service = ServiceFixture.start();
        MediaControllerCompat controller = ServiceFixture.controller(service);
        List<String> events = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        controller.registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onSessionEvent(String event, Bundle extras) {
                // Records the stream name when the extras contain one and falls back to the stream
                // title, so header events and song events can both be matched by one string.
                events.add(event + " " + extras.getString("ICY_STREAM_NAME", extras.getString("ICY_STREAM_TITLE")));
            }

            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                // Only changes are recorded, so repeated updates with the same state appear once.
                if (states.isEmpty() || states.get(states.size() - 1) != state.getState()) states.add(state.getState());
            }
        });

        ServiceFixture.play(controller, BRAVO);
        // buffering, then playing
        assertEquals(List.of(6, 3), states.subList(states.indexOf(6), states.indexOf(6) + 2));
        assertEquals("Radio Bravo", meta(controller, MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals(String.valueOf(BRAVO), meta(controller, MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        assertEquals("http://127.0.0.1:8080/stream/" + BRAVO, meta(controller, MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        // A play stores the station as LAST_STATION, which a later start reads.
        assertEquals(BRAVO, AppUtils.getPreferences(app).getInt("LAST_STATION", -1));

        // played with audio focus for music, and listening for the headphones
        ShadowAudioManager audio = shadowOf(app.getSystemService(AudioManager.class));
        // The focus request is made with media usage attributes.
        assertEquals(AudioAttributes.USAGE_MEDIA, audio.getLastAudioFocusRequest().audioFocusRequest.getAudioAttributes().getUsage());
        // While playing, a receiver for the noisy broadcast is registered.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.intentFilter.hasAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)));

        // the stream's song arrives as the artist line, with the cover the lookup found for it
        AppHost.until(() -> meta(controller, MediaMetadataCompat.METADATA_KEY_ARTIST).contains(" - ")
                && meta(controller, MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI).contains("/img/cover-"), 20000);
        String song = meta(controller, MediaMetadataCompat.METADATA_KEY_ARTIST);
        assertTrue(song, SONGS.contains(song));
        // the app's screens hear of the stream and of each song
        AppHost.until(() -> events.contains("ICY_METADATA_RECEIVED " + song), 5000);
        assertTrue(events.toString(), events.contains("ICY_HEADER_RECEIVED Station " + BRAVO));

        // the counters, the station in the history, the song in the song history
        assertEquals(1, AppUtils.getPreferences(app).getInt("PLAY_COUNT", 0));
        assertEquals(1, AppUtils.getPreferences(app).getInt("SESSION_PLAY_COUNT", 0));
        // equals, not contains: exactly one history row, and it is BRAVO.
        AppHost.until(() -> column("SELECT stationId FROM history_table").equals(List.of(String.valueOf(BRAVO))), 5000);
        AppHost.until(() -> column("SELECT songTitle FROM song_history_table WHERE stationId = " + BRAVO).contains(song), 5000);

        // the system starts the service in the foreground: notification 1 with the station, the song and a Close action
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RadioService.class.getName(), start.getComponent().getClassName());
        service.onStartCommand(start, 0, 1);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Radio Bravo", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Close is the last of the notification's actions.
        assertEquals(app.getString(R.string.close), notification.actions[notification.actions.length - 1].title.toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // then the artwork: the cover as the large icon of the same notification
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // The large icon arrives later, as an update of the same notification with id 1.
        AppHost.until(() -> notifications.getNotification(1) != null && notifications.getNotification(1).getLargeIcon() != null, 10000);
        assertEquals(3, state(controller));
    }

    @Test
    public void withCoversOffTheSongShowsTheStationLogo() throws Exception {
        // Set before start, so the service has the setting from its first song on.
        AppUtils.getPreferences(app).edit().putBoolean("SHOW_COVER_IMAGE", false).apply();
        service = ServiceFixture.start();
        MediaControllerCompat controller = ServiceFixture.controller(service);
        List<String> covers = new ArrayList<>();
        controller.registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onSessionEvent(String event, Bundle extras) {
                // Keeps the cover URI of every song event, so the test can see what the screens
                // were sent.
                if (event.equals("ICY_METADATA_RECEIVED")) covers.add(extras.getString("DISC_COVER_URI"));
            }
        });
        ServiceFixture.play(controller, BRAVO);
        AppHost.until(() -> SONGS.contains(meta(controller, MediaMetadataCompat.METADATA_KEY_ARTIST)) && !covers.isEmpty(), 20000);
        String logo = "http://127.0.0.1:8080/logo/" + BRAVO + ".png";
        assertEquals(logo, meta(controller, MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI));
        // Exactly one song event was received when the check ran, and it carried the logo too, not
        // a looked-up cover.
        assertEquals(List.of(logo), covers);
    }

    /**
     * Takes alternating keys and values: Boolean values are stored as booleans and every other
     * value is cast to String; for example, extras("TITLE", "x", "SEARCH_TRACK", true) gives a
     * string TITLE and a boolean SEARCH_TRACK.
     */
    static Bundle extras(Object... pairs) {
        Bundle extras = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Boolean) extras.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
            else extras.putString((String) pairs[i], (String) pairs[i + 1]);
        }
        return extras;
    }

    @Test
    public void theScreensRequestsLoadAStationAndSetItsSongAndCover() throws Exception {
        service = ServiceFixture.start();
        MediaControllerCompat controller = ServiceFixture.controller(service);
        // The requests below are sent only once the service's baseUrl is no longer empty.
        AppHost.until(() -> !service.baseUrl.isEmpty(), 10000);
        // the start shows the last station without playing it
        ServiceFixture.send(controller, BRAVO, false);
        AppHost.until(() -> "Radio Bravo".equals(meta(controller, MediaMetadataCompat.METADATA_KEY_TITLE)), 10000);
        AppHost.run(500);
        // 500 of host time later, there is still no player.
        assertEquals(null, service.player.player);

        // settings: look the song's cover up again
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();
        // With SEARCH_TRACK true, the cover is looked up for the given title, and the title
        // becomes the artist line.
        controls.sendCustomAction("GET_ALBUM_ART_AND_SET_METADATA", extras("TITLE", "Loud Valley - Crossing the River", "SEARCH_TRACK", true, "FINISH_SEARCH", true));
        AppHost.until(() -> meta(controller, MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI).contains("/img/cover-"), 10000);
        assertEquals("Loud Valley - Crossing the River", meta(controller, MediaMetadataCompat.METADATA_KEY_ARTIST));
        // covers turned off: the station's logo
        controls.sendCustomAction("GET_ALBUM_ART_AND_SET_METADATA", extras("TITLE", "Loud Valley - Crossing the River", "SEARCH_TRACK", false));
        AppHost.until(() -> meta(controller, MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI).endsWith("/logo/" + BRAVO + ".png"), 10000);
        // a title that names no artist is not looked up
        controls.sendCustomAction("GET_ALBUM_ART_AND_SET_METADATA", extras("TITLE", "Station jingle", "SEARCH_TRACK", true));
        AppHost.run(1000);
        // A full second later the artist line is unchanged, so the title without " - " was not
        // taken over.
        assertEquals("Loud Valley - Crossing the River", meta(controller, MediaMetadataCompat.METADATA_KEY_ARTIST));

        // the player sheet hands over a song and cover of its own
        controls.sendCustomAction("PREPARE_NOTIFICATION", extras("TITLE", "Marta Sol - Verano", "COVER_IMAGE", "http://127.0.0.1:8080/img/own.png"));
        AppHost.until(() -> "Marta Sol - Verano".equals(meta(controller, MediaMetadataCompat.METADATA_KEY_ARTIST)), 10000);
        assertEquals("http://127.0.0.1:8080/img/own.png", meta(controller, MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI));
    }
}

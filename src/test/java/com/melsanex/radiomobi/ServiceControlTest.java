/*
 * Drives RadioService through a MediaControllerCompat on its session under Robolectric, and checks
 * how transport commands, notification actions, audio focus changes, headphone unplugging, skips
 * and failing streams change playback. Each test calls start, which builds a fresh service through
 * ServiceFixture with the given station ids starred as favourites. It then sends commands and
 * polls the session with until, or with the fixture's playing, until the expected state shows.
 * Preferences are written between steps to switch behaviour in the middle of a test, so the order
 * of writes and commands matters. The After method resets the player so that no stream stays open
 * after a test.
 */
package com.melsanex.radiomobi;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.melsanex.radiomobi.service.RadioService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.db.dao.Station;
import app.dbtask.RadioTask;
import app.util.AppUtils;

import static com.melsanex.radiomobi.ServiceFixture.ALPHA;
import static com.melsanex.radiomobi.ServiceFixture.BRAVO;
import static com.melsanex.radiomobi.ServiceFixture.COAST;
import static com.melsanex.radiomobi.ServiceFixture.meta;
import static com.melsanex.radiomobi.ServiceFixture.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session's transport commands and what stops playback: pause with fade, stop, focus, headphones, skipping, errors. */
@RunWith(RobolectricTestRunner.class)
public class ServiceControlTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start; it stays null in a test that fails before start returns.
     */
    RadioService service;
    MediaControllerCompat controller;

    @After
    public void end() {
        // The null check covers a test that failed before start, when there is no player to reset.
        if (service != null) ServiceFixture.end(service);
    }

    /**
     * The service must exist before the controller, because the controller is built from the
     * service's session token.
     */
    void start(int... favorites) throws Exception {
        service = ServiceFixture.start(favorites);
        controller = ServiceFixture.controller(service);
    }

    /** Runs until the session shows the state; returns the lowest player volume seen meanwhile. */
    float until(int state) throws InterruptedException {
        // Starts at full volume, so a run in which the player is absent or never lowered returns
        // exactly 1f, which the no-fade check in the pause test relies on.
        float lowest = 1f;
        // The state is checked before each step, so a state that is already shown returns at once
        // with 1f; in PlaybackStateCompat, 2 is STATE_PAUSED and 3 is STATE_PLAYING.
        for (int t = 0; state(controller) != state; t += 10) {
            // Gives up after 2001 steps of 10, which is about 20000 of host time, and reports the
            // state it found instead.
            if (t > 20000) throw new AssertionError("state " + state + " not reached, is " + state(controller));
            // The player can become null once playback stops, so volume is only sampled while a
            // player exists.
            if (service.player.player != null) lowest = Math.min(lowest, service.player.player.getVolume());
            AppHost.run(10);
        }
        return lowest;
    }

    @Test
    public void pauseFadesOutAndStopsThenPlayResumesTheStation() throws Exception {
        start();
        ServiceFixture.play(controller, BRAVO);
        controller.getTransportControls().pause();
        // A lowest volume under 0.9 on the way to STATE_PAUSED shows that the volume was lowered
        // before the stop.
        float lowest = until(2);
        assertTrue("faded to " + lowest, lowest < 0.9f);
        // Pausing releases the player instead of keeping it.
        assertNull(service.player.player);

        // A play with no station in it resumes the last one, which the media URI ending in BRAVO's
        // id shows.
        controller.getTransportControls().play();
        until(3);
        assertTrue(meta(controller, MediaMetadataCompat.METADATA_KEY_MEDIA_URI).endsWith("/" + BRAVO));

        // without FADE_OUT the stop comes after one step at full volume
        AppUtils.getPreferences(app).edit().putBoolean("FADE_OUT", false).apply();
        controller.getTransportControls().pause();
        // A delta of 0 requires the volume never to have dropped below 1 while a player existed.
        assertEquals(1f, until(2), 0f);
    }

    @Test
    public void stopEndsPlaybackAndTheService() throws Exception {
        start();
        ServiceFixture.play(controller, COAST);
        // Robolectric only records startService calls, so the intent the service sent to start
        // itself is passed back by hand; this makes it foreground, which the checks below need.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        controller.getTransportControls().stop();
        until(2);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(service.player.player);
        // then the system destroys it: it no longer listens for the car
        service.onDestroy();
        // After onDestroy, no registered receiver may still filter the car connection action.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.intentFilter.hasAction("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED")));
    }

    @Test
    public void theNotificationsButtonsPausePlaySkipAndClose() throws Exception {
        start(ALPHA, BRAVO);
        // The same cycling setting as in the favourites test, so that with ALPHA and BRAVO
        // starred, next from BRAVO gives ALPHA and previous gives BRAVO back.
        AppUtils.getPreferences(app).edit().putInt("PREV_NEXT_BEHAVIOUR", 1).apply();
        ServiceFixture.play(controller, BRAVO);
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);

        tap(R.string.action_pause);
        until(2);
        tap(R.string.action_play);
        until(3);
        tap(R.string.action_next);
        playing(ALPHA);
        tap(R.string.action_previous);
        playing(BRAVO);
        // the foreground notification that the system's start builds: its Close
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        tap(R.string.close);
        until(2);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Taps the action of the service's notification with that title, as the system delivers it. */
    void tap(int title) throws Exception {
        // The service's notification has id 1; a title is matched through getString so that the
        // check follows the app's own string resources.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(app.getString(title))) {
                // Sending the PendingIntent goes through the service's notification handling
                // instead of the session's transport controls.
                action.actionIntent.send();
                return;
            }
        }
        throw new AssertionError("no action " + app.getString(title));
    }

    @Test
    public void audioFocusDucksPausesResumesAndStops() throws Exception {
        start();
        ServiceFixture.play(controller, ALPHA);
        ShadowAudioManager audio = shadowOf(app.getSystemService(AudioManager.class));
        // The focus listener comes from the request that play made, so ServiceFixture.play must
        // come before this.
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // Ducking sets the volume to exactly 0.2, and focus gain restores exactly 1.
        assertEquals(0.2f, service.player.player.getVolume(), 0f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, service.player.player.getVolume(), 0f);

        // a call: stopped at once, focus kept, and back when the call ends
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        until(2);
        // Null means no focus request has been abandoned: a transient loss stops playback but
        // keeps the focus.
        assertNull(audio.getLastAbandonedAudioFocusRequest());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        until(3);

        // another player took over: focus given back, faded out
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A permanent loss abandons focus at once, before the fade has finished.
        assertNotNull(audio.getLastAbandonedAudioFocusRequest());
        assertTrue(until(2) < 0.9f);
        // After the stop, the noisy receiver that play registered is unregistered.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.intentFilter.hasAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)));
    }

    @Test
    public void unpluggedHeadphonesStopPlaybackUnlessTurnedOff() throws Exception {
        start();
        ServiceFixture.play(controller, BRAVO);
        app.getSystemService(AudioManager.class).setWiredHeadsetOn(true);

        AppUtils.getPreferences(app).edit().putBoolean("STOP_ON_HEADSET_UNPLUGGED", false).apply();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppHost.run(300);
        // With the preference off, the noisy broadcast leaves the session in STATE_PLAYING after
        // 300 of host time; the preference is read when the broadcast arrives, not when playback
        // starts.
        assertEquals(3, state(controller));

        AppUtils.getPreferences(app).edit().putBoolean("STOP_ON_HEADSET_UNPLUGGED", true).apply();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        until(2);
        assertEquals(app.getString(R.string.headset_unplugged), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextAndPreviousCycleThroughTheFavourites() throws Exception {
        start(ALPHA, BRAVO, COAST);
        AppUtils.getPreferences(app).edit().putInt("PREV_NEXT_BEHAVIOUR", 1).apply();
        // started without the activity: the favourites, newest first, are the cycle the settings chose
        AppHost.until(() -> App.playbackHistory.size() == 3, 10000);
        // Newest first: COAST was starred last, so the cycle is COAST, BRAVO, ALPHA.
        assertEquals(List.of(COAST, BRAVO, ALPHA), App.playbackHistory);

        List<String> loaded = new ArrayList<>();
        controller.registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
                // Consecutive repeats are collapsed, so several metadata updates for one station
                // count as a single load.
                if (loaded.isEmpty() || !loaded.get(loaded.size() - 1).equals(title)) loaded.add(title);
            }
        });
        ServiceFixture.play(controller, BRAVO);
        controller.getTransportControls().skipToNext();
        // In the cycle COAST, BRAVO, ALPHA, the station after BRAVO is ALPHA.
        playing(ALPHA);
        // two quick presses: only the station they end on is loaded (wrapping round)
        controller.getTransportControls().skipToNext();
        controller.getTransportControls().skipToNext();
        // From ALPHA, the first next wraps to COAST and the second reaches BRAVO; only BRAVO may
        // be loaded.
        playing(BRAVO);
        controller.getTransportControls().skipToPrevious();
        // Previous from BRAVO goes back to COAST.
        playing(COAST);
        // No "Radio Coast" between Alpha and the second Bravo shows that the two quick presses
        // loaded only the station they ended on.
        assertEquals(List.of("Radio Bravo", "Radio Alpha", "Radio Bravo", "Radio Coast"), loaded);
    }

    @Test
    public void stationsLoadFromTheLastPlayedAndFromFavouritesOrHistoryWhenGoneFromTheList() throws Exception {
        // LAST_STATION is written before the service is created, so that the service can read it
        // when it starts.
        AppUtils.getPreferences(app).edit().putInt("LAST_STATION", BRAVO).apply();
        start(COAST);
        // a new start shows the last played station without playing it (read from the session's first controller:
        // the host gives a later one no metadata set before it came); play plays it
        AppHost.until(() -> "Radio Bravo".equals(meta(service.mediaSession.getController(), MediaMetadataCompat.METADATA_KEY_TITLE)), 10000);
        AppHost.run(300);
        // After 300 more of host time, there is still no player: the last station is shown but not
        // played.
        assertNull(service.player.player);
        controller.getTransportControls().play();
        playing(BRAVO);
        ServiceFixture.play(controller, ALPHA);
        // Waits until ALPHA is stored in the history, so that it can be found there once it has
        // left the list.
        AppHost.until(() -> ServicePlaybackTest.column("SELECT stationId FROM history_table").contains(String.valueOf(ALPHA)), 10000);

        // a new station list without Alpha, Coast and Delta
        List<Station> kept = new ArrayList<>(DbFixture.bundledStations(app));
        // ALPHA + 3 is the fourth bundled id; it was never starred or played here, so it is
        // neither a favourite nor in the history.
        kept.removeIf(s -> List.of(ALPHA, COAST, ALPHA + 3).contains(s.getStationId()));
        DbFixture.bg(() -> new RadioTask(null, 16).doInBackground(new Object[]{app, kept, "DB_VERSION"}));
        ServiceFixture.send(controller, COAST, true);
        // COAST is still a favourite, so it plays although it has left the list.
        playing(COAST);
        ServiceFixture.send(controller, ALPHA, true);
        // ALPHA plays because of its history entry.
        playing(ALPHA);
        ServiceFixture.send(controller, ALPHA + 3, true);
        // The station that is in neither the favourites nor the history fails with a toast.
        AppHost.until(() -> app.getString(R.string.station_load_failed).equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    void playing(int stationId) throws InterruptedException {
        ServiceFixture.playing(controller, stationId);
    }

    @Test
    public void voiceSearchPlaysTheFirstMatchingStation() throws Exception {
        start();
        // The lowercase query finds "Radio Bravo", so matching here does not depend on letter
        // case.
        controller.getTransportControls().playFromSearch("bravo", null);
        playing(BRAVO);
        assertEquals("Radio Bravo", meta(controller, MediaMetadataCompat.METADATA_KEY_TITLE));
    }

    /** A station of the list whose stream address is url. */
    void addStation(int stationId, String url) throws Exception {
        Station station = new Station(stationId, stationId, "Radio Broken", url, "", "", 0L, "Germany", "DE", "german",
                "pop", "Berlin", "MP3", 128, 0, 0);
        // Adds just this one station through RadioTask with the "DB" argument, unlike the
        // "DB_VERSION" call that installs a whole list.
        DbFixture.bg(() -> new RadioTask(null, 16).doInBackground(new Object[]{app, List.of(station), "DB"}));
    }

    @Test
    public void aStationThatCannotPlayIsSkippedOrStopsWithAMessage() throws Exception {
        start(ALPHA);
        // A path under /gone/ on the local test server, which answers this station's stream with
        // an error.
        addStation(200000001, "http://127.0.0.1:8080/gone/200000001");
        addStation(200000002, "http://127.0.0.1:9/stream");

        // the station answers with an error: with SKIP_TO_NEXT the next one of the cycle plays
        AppUtils.getPreferences(app).edit().putBoolean("SKIP_TO_NEXT", true).putInt("PREV_NEXT_BEHAVIOUR", 1).apply();
        ServiceFixture.send(controller, 200000001, true);
        // With ALPHA the only favourite, the next station of the cycle is ALPHA.
        playing(ALPHA);
        assertEquals(app.getString(R.string.skipping), ShadowToast.getTextOfLatestToast());

        // no answer at all: playback stops with a message, SKIP_TO_NEXT or not
        ServiceFixture.send(controller, 200000002, true);
        // The session must show the failing station's URI together with STATE_PAUSED, within
        // 20000.
        AppHost.until(() -> meta(controller, MediaMetadataCompat.METADATA_KEY_MEDIA_URI).endsWith("/stream") && state(controller) == 2, 20000);
        AppHost.until(() -> app.getString(R.string.bad_station).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(service.player.player);
    }
}

/*
 * Robolectric tests that drive RadioService the way the system and a car would, through a
 * MediaControllerCompat and a MediaBrowserCompat. Each test first calls startService, which
 * imports the bundled stations and tags into a fresh database on background threads, creates the
 * service and registers its binder so every browser reaches that one instance. The tests then
 * check the media notification, the pace of interstitials, the message for streams that cannot
 * play, and the recent-first order of browsed folders. The static helpers advance the main looper
 * and poll a condition until a real-time limit runs out.
 */
package com.melsanex.radiomobi;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.service.RadioService;
import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.db.dao.ConfigItem;
import app.db.dao.Station;
import app.dbtask.RadioTask;
import app.util.AppUtils;
import standin.RadioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RadioService's parts from the ads area: its media notification (ConsentManager), its messages (ToastWrapper),
 * and AppUtils's recent-search and capitalisation rules under the media tree a car browses.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsServiceTest {
    /**
     * The one application object that the importer threads, the service and the assertions all
     * share.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the instance initializer, so a test can change entries, such as their urls, before
     * startService imports them.
     */
    List<Station> stations = new ArrayList<>();
    RadioService service;

    {
        // With i from 0 to 4 the names run from stations-00.json to stations-04.json, and their
        // lists are joined in that order; the second test reads index 5, so together they must
        // hold at least six stations.
        for (int i = 0; i < 5; i++) {
            stations.addAll(new Gson().fromJson(AppUtils.readAssetText(app, "stations-0" + i + ".json"),
                    new TypeToken<ArrayList<Station>>() { }.getType()));
        }
    }

    /** RadioService as the system creates it, over the bundled stations as the splash screen imports them. */
    MediaControllerCompat startService() throws Exception {
        // A BindException only means the port is already held, and the tests then use whatever
        // already serves there.
        try {
            RadioServer.start(app);
        } catch (BindException e) {
            // another run already serves the same data
        }
        HostAudio.installDecoder();
        // Cleared so that the import and the service open the database anew instead of reusing one
        // left by an earlier test in this JVM.
        AppDatabase.instance = null;
        // the splash screen's import of the station list (RadioTask 16), on a background thread
        Thread importer = new Thread(() -> new RadioTask(null, 16).doInBackground(new Object[]{app, stations, "DB_VERSION"}));
        importer.start();
        // The join makes the station import finish before the tags import and before the service
        // reads the database.
        importer.join();
        List<ConfigItem> tags = new Gson().fromJson(AppUtils.readAssetText(app, "tags.json"), new TypeToken<ArrayList<ConfigItem>>() { }.getType());
        // A tag's priority becomes its position in tags.json, so the first tag in the file gets 0.
        for (int i = 0; i < tags.size(); i++) tags.get(i).priority = i;
        // and of the tags (RadioTask 25)
        importer = new Thread(() -> new RadioTask(null, 25).doInBackground(new Object[]{app, tags}));
        importer.start();
        importer.join();
        service = Robolectric.buildService(RadioService.class).create().get();
        // Any bindService for this component now receives this service's binder, so connecting
        // browsers talk to the same instance the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // The controller is built on the service's own session token, so its transport controls
        // act on that session.
        return new MediaControllerCompat(app, service.mediaSession.getSessionToken());
    }

    /** The titles of a folder of the service's media tree, as a car's media browser gets them. */
    List<String> browse(MediaBrowserCompat browser, String parentId) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        // A one-element array, because the callback can only change state that the enclosing code
        // holds through a final reference.
        boolean[] loaded = {false};
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> children) {
                // String.valueOf turns a missing title into the text "null" instead of failing.
                for (MediaBrowserCompat.MediaItem item : children) titles.add(String.valueOf(item.getDescription().getTitle()));
                loaded[0] = true;
            }
        });
        AppHost.until(() -> loaded[0], 20000);
        // Unsubscribing means the next browse of the same parent subscribes again and loads the
        // children afresh.
        browser.unsubscribe(parentId);
        return titles;
    }

    @Test
    public void playingStationShowsMediaNotificationWithControlsThatOpensTheApp() throws Exception {
        MediaControllerCompat controller = startService();
        ServiceFixture.send(controller, stations.get(1).getStationId(), true);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        String pause = app.getString(R.string.action_pause);
        List<String> texts = new ArrayList<>();
        // one main-looper message at a time, so that no notification goes by unseen
        stepUntil(() -> {
            Notification n = notifications.getNotification(1);
            String text = n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (n != null && !texts.contains(text)) texts.add(text);
            return controller.getPlaybackState() != null && controller.getPlaybackState().getState() == 3
                    && n != null && pause.equals(action(n, 1)) && !text.equals(app.getString(R.string.state_buffering));
        }, 40000);
        // while the stream buffers the notification says so instead of the song
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.state_buffering)));

        assertNotNull(manager.getNotificationChannel("com.melsanex.radiomobi.channel"));
        Notification shown = notifications.getNotification(1);
        assertEquals("com.melsanex.radiomobi.channel", shown.getChannelId());
        assertEquals(String.valueOf(controller.getMetadata().getDescription().getTitle()),
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(R.drawable.ic_notification_small, shown.getSmallIcon().getResId());
        assertEquals("transport", shown.category);
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        // actions 567: previous, pause while playing, next, stop; dismissing sends stop too
        assertEquals(4, NotificationCompat.getActionCount(shown));
        assertEquals(app.getString(R.string.action_previous), action(shown, 0));
        assertEquals(app.getString(R.string.action_next), action(shown, 2));
        assertEquals(KeyEvent.KEYCODE_MEDIA_STOP, keyCode(shown.actions[3].actionIntent));
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, keyCode(shown.actions[1].actionIntent));
        assertEquals(KeyEvent.KEYCODE_MEDIA_STOP, keyCode(shown.deleteIntent));

        // a tap opens the main screen on top of itself, not a second copy
        ShadowPendingIntent tap = shadowOf(shown.contentIntent);
        assertTrue(tap.isActivityIntent());
        Intent open = tap.getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The assertion compares the whole flag set, so any added flag would fail it.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, open.getFlags());

        // paused: the middle button plays again
        controller.getTransportControls().pause();
        String playLabel = app.getString(R.string.action_play);
        AppHost.until(() -> playLabel.equals(action(notifications.getNotification(1), 1)), 20000);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, keyCode(notifications.getNotification(1).actions[1].actionIntent));
    }

    @Test
    public void stationChangesShowTheInterstitialAtThePaceTheServerGivesOrRequestOne() throws Exception {
        App.adsEnabled = true;
        MediaControllerCompat controller = startService();
        ServiceFixture.play(controller, stations.get(0).getStationId());
        // Polls until the player holds the interval of 3 before the interstitial is installed.
        AppHost.until(() -> service.player.adInterval == 3, 20000);

        // while one is held, every third station shows it (the server's interval 3; this test's chance: always)
        List<Integer> shownAt = new ArrayList<>();
        App.getInstance().interstitialAd = new InterstitialAd() {
            @Override public String getAdUnitId() { return "test"; }
            // show only records the player's trackIndex, so the list pins the exact station
            // changes that triggered an ad.
            @Override public void show(android.app.Activity activity) { shownAt.add(service.player.trackIndex); }
        };
        // At 100 every change the interval allows shows the ad, which makes the expected indexes 2
        // and 5 deterministic.
        service.player.adChancePercent = 100;
        for (int i = 1; i < 5; i++) ServiceFixture.play(controller, stations.get(i).getStationId());
        assertEquals(List.of(2, 5), shownAt);

        // none held (the stand-in never fills): the next station asks for one, and plays
        App.getInstance().interstitialAd = null;
        ServiceFixture.send(controller, stations.get(5).getStationId(), true);
        // The test passes once the app has flagged a request, and the next line then requires the
        // station to be playing.
        stepUntil(() -> App.getInstance().adRequested, 20000);
        ServiceFixture.playing(controller, stations.get(5).getStationId());
    }

    @Test
    public void stationsThatCannotPlayStopWithAMessage() throws Exception {
        // two stations of the list whose streams are gone from the server (404)
        stations.get(0).setUrl("http://127.0.0.1:8080/gone/" + stations.get(0).getStationId());
        stations.get(1).setUrl("http://127.0.0.1:8080/gone/" + stations.get(1).getStationId());
        MediaControllerCompat controller = startService();
        String badStation = app.getString(R.string.bad_station);

        ServiceFixture.send(controller, stations.get(0).getStationId(), true);
        // Both toasts come only from the failed playback, so the shadow's count goes from 0 to 1
        // and then to 2.
        AppHost.until(() -> ShadowToast.shownToastCount() == 1, 20000);
        assertEquals(badStation, ShadowToast.getTextOfLatestToast());
        Toast first = ShadowToast.getLatestToast();
        assertFalse(shadowOf(first).isCancelled());
        // the user tries the next station once playback of this one has stopped
        AppHost.until(() -> controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_BUFFERING, 20000);

        ServiceFixture.send(controller, stations.get(1).getStationId(), true);
        AppHost.until(() -> ShadowToast.shownToastCount() == 2, 20000);
        assertEquals(badStation, ShadowToast.getTextOfLatestToast());
        // (the message before is cancelled only while its weakly held wrapper hasn't been collected)
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }

    @Test
    public void carBrowsingListsRecentCountriesAndTagsFirst() throws Exception {
        startService();
        MediaBrowserCompat browser = new MediaBrowserCompat(app, new ComponentName(app, RadioService.class),
                new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        AppHost.until(browser::isConnected, 20000);

        // Before any folder is opened the countries come in alphabetical order.
        assertEquals(List.of("France", "Germany", "Italy", "Spain", "United Kingdom", "United States Of America"),
                browse(browser, "__COUNTRY__"));
        // opening a country keeps it among the recent ones, the last opened first, each once
        browse(browser, "__COUNTRY__/spain");
        browse(browser, "__COUNTRY__/united kingdom");
        browse(browser, "__COUNTRY__/spain");
        // Tracing the opens of Spain, United Kingdom and Spain again gives Spain first and United
        // Kingdom second, with Spain listed once; the rest keep their alphabetical order.
        assertEquals(List.of("Spain", "United Kingdom", "France", "Germany", "Italy", "United States Of America"),
                browse(browser, "__COUNTRY__"));

        List<String> tags = browse(browser, "__TAGS__");
        // The first four tags follow the priorities taken from tags.json.
        assertEquals(List.of("Rock", "Talk", "Jazz", "Blues"), tags.subList(0, 4));
        browse(browser, "__TAGS__/2/jazz");
        browse(browser, "__TAGS__/3/blues");
        // After Jazz and then Blues are opened, Blues leads, Jazz follows, and the other two of
        // the first four keep their order.
        List<String> recentFirst = new ArrayList<>(List.of("Blues", "Jazz", "Rock", "Talk"));
        recentFirst.addAll(tags.subList(4, tags.size()));
        assertEquals(recentFirst, browse(browser, "__TAGS__"));
        browser.disconnect();
    }

    /**
     * Runs one main-looper task per pass, so every intermediate state can be seen by the
     * condition. When the looper is idle it sleeps 5 ms of real time for the background threads
     * and moves the shadow clock 5 ms so that delayed messages fall due. It fails with an
     * AssertionError once maxMs of real time has passed.
     */
    static void stepUntil(BooleanSupplier condition, long maxMs) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in " + maxMs + " ms");
            if (!main.isIdle()) {
                main.runOneTask();
            } else {
                Thread.sleep(5);
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            }
        }
    }

    static String action(Notification n, int i) {
        // Null when there are no actions or too few of them, so a poll can call this before the
        // notification is complete; for example, two actions and i of 2 give null.
        return n.actions == null || n.actions.length <= i ? null : String.valueOf(n.actions[i].title);
    }

    static int keyCode(android.app.PendingIntent intent) {
        // The intent must carry an EXTRA_KEY_EVENT; otherwise event is null and getKeyCode throws.
        KeyEvent event = shadowOf(intent).getSavedIntent().getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        return event.getKeyCode();
    }
}

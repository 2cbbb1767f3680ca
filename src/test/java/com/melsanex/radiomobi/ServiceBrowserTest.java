/*
 * Robolectric tests of RadioService as a media browser: the root and browse tree an outside
 * browser sees, playback started from that tree, the car connection and settings fetched from
 * servers. Each test starts the service through ServiceFixture into the shared service field,
 * which end() shuts down afterwards. Browse tests connect a MediaBrowserCompat and walk the tree
 * with children(), which subscribes to one parent id, waits for its first list and unsubscribes.
 * The car test swaps in CarHost as the connection content provider. Ad pacing is read from the
 * INTER preference and the service's player fields.
 */
package com.melsanex.radiomobi;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.melsanex.radiomobi.service.RadioService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.util.AppUtils;

import static com.melsanex.radiomobi.ServiceFixture.ALPHA;
import static com.melsanex.radiomobi.ServiceFixture.meta;
import static com.melsanex.radiomobi.ServiceFixture.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What outside browsers (Android Auto) see: the root, the browse tree, playing from it; the car connection; the servers' settings. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBrowserTest {
    /**
     * Robolectric's application context is used both to connect the browser and to read the app's
     * preferences.
     */
    final Application app = RuntimeEnvironment.getApplication();
    RadioService service;
    MediaBrowserCompat browser;

    @After
    public void end() {
        // Tests that fail before starting the service leave it null, so nothing is ended.
        if (service != null) ServiceFixture.end(service);
    }

    /**
     * Only the first delivered list is returned. Unsubscribing afterwards lets a later call on the
     * same parent id load a fresh list.
     */
    List<MediaBrowserCompat.MediaItem> children(String parentId) throws InterruptedException {
        List<List<MediaBrowserCompat.MediaItem>> got = new ArrayList<>();
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> items) {
                got.add(items);
            }
        });
        AppHost.until(() -> !got.isEmpty(), 10000);
        browser.unsubscribe(parentId);
        return got.get(0);
    }

    /**
     * String.valueOf turns a missing title into the text "null" rather than throwing.
     */
    static List<String> titles(List<MediaBrowserCompat.MediaItem> items) {
        return items.stream().map(i -> String.valueOf(i.getDescription().getTitle())).collect(Collectors.toList());
    }

    /**
     * Takes the first item whose title matches. If no title matches, get() throws
     * NoSuchElementException.
     */
    static String id(List<MediaBrowserCompat.MediaItem> items, String title) {
        return items.stream().filter(i -> title.contentEquals(i.getDescription().getTitle())).findFirst().get().getMediaId();
    }

    @Test
    public void browseTreeListsStationsByFavouritesCountryAndTagAndPlaysThem() throws Exception {
        // ALPHA is passed to the fixture, and the favourites node is then expected to hold exactly
        // that station, with ALPHA as its media id.
        service = ServiceFixture.start(ALPHA);
        browser = new MediaBrowserCompat(app, new ComponentName(app, RadioService.class), new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        AppHost.until(browser::isConnected, 10000);
        assertEquals("__ROOT__", browser.getRoot());
        // A playable-content-style hint of 1 asks the browsing client to show playable items as a
        // list.
        assertEquals(1, browser.getExtras().getInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"));

        List<MediaBrowserCompat.MediaItem> root = children("__ROOT__");
        assertEquals(List.of("Favorites", "Recent", "Tags", "Country"), titles(root));
        assertTrue(root.stream().allMatch(MediaBrowserCompat.MediaItem::isBrowsable));
        List<MediaBrowserCompat.MediaItem> favorites = children("__FAVORITES__");
        assertEquals(List.of("Radio Alpha"), titles(favorites));
        assertEquals(String.valueOf(ALPHA), favorites.get(0).getMediaId());
        assertTrue(favorites.get(0).isPlayable());

        List<MediaBrowserCompat.MediaItem> countries = children("__COUNTRY__");
        assertEquals(Set.of("France", "Germany", "Italy", "Spain", "United Kingdom", "United States Of America"), Set.copyOf(titles(countries)));
        // Child node ids are found by title, so the test does not depend on how the service builds
        // ids.
        List<MediaBrowserCompat.MediaItem> regions = children(id(countries, "Germany"));
        // The region list starts with an "all" entry built from a string resource, capitalised
        // with the same helper the service uses.
        String all = AppUtils.capitalizeWords(app.getString(R.string.all_sub_countries));
        assertEquals(List.of(all, "Bavaria", "Berlin", "Hamburg"), titles(regions));
        // a name with a run of spaces keeps every word
        assertEquals("North Rhine-Westphalia", AppUtils.capitalizeWords("north  rhine-westphalia"));
        // Browsing a country records it in LAST_COUNTRIES. Browsing a tag does the same in
        // LAST_TAGS.
        assertTrue(AppUtils.getPreferences(app).getString("LAST_COUNTRIES", "").toLowerCase().contains("germany"));
        List<MediaBrowserCompat.MediaItem> berlin = children(id(regions, "Berlin"));
        assertEquals(Set.of("Radio Alpha", "Radio Summit"), Set.copyOf(titles(berlin)));
        // The "all" entry for Germany returns 6 stations, more than any single region listed.
        assertEquals(6, children(id(regions, all)).size());

        List<MediaBrowserCompat.MediaItem> tags = children("__TAGS__");
        assertEquals(10, tags.size());
        List<MediaBrowserCompat.MediaItem> jazz = children(id(tags, "Jazz"));
        assertEquals(Set.of("Radio Bravo", "Radio Harbor", "Radio Island", "Radio Juniper", "Radio Orbit", "Radio Xenon",
                "Radio Cedar", "Radio Glacier"), Set.copyOf(titles(jazz)));
        assertTrue(AppUtils.getPreferences(app).getString("LAST_TAGS", "").toLowerCase().contains("jazz"));

        // the car plays an item of the tree; then it is in the recent stations
        MediaControllerCompat controller = new MediaControllerCompat(app, browser.getSessionToken());
        controller.getTransportControls().playFromMediaId(id(berlin, "Radio Summit"), null);
        // State 3 is PlaybackStateCompat.STATE_PLAYING. The metadata title must also switch to the
        // chosen station.
        AppHost.until(() -> state(controller) == 3 && "Radio Summit".equals(meta(controller, MediaMetadataCompat.METADATA_KEY_TITLE)), 20000);
        List<String> recent = List.of();
        // Polls up to 50 times, 200 ms apart, about 10 s in all, because the recent list may be
        // written after the playing state appears.
        for (int i = 0; i < 50 && recent.isEmpty(); i++, AppHost.run(200)) recent = titles(children("__RECENT__"));
        assertEquals(List.of("Radio Summit"), recent);
    }

    @Test
    public void callersOtherThanTheSystemAndTheAppGetAnEmptyRoot() throws Exception {
        service = ServiceFixture.start();
        // uid 1000 is Android's system uid. The system and the app's own package and uid get the
        // full root, while any other package gets the empty root, which has no children.
        assertEquals("__ROOT__", service.onGetRoot("android", 1000, null).getRootId());
        assertEquals("__ROOT__", service.onGetRoot(app.getPackageName(), Process.myUid(), null).getRootId());
        assertEquals("__EMPTY_ROOT__", service.onGetRoot("com.example.player", 10999, null).getRootId());
        browser = new MediaBrowserCompat(app, new ComponentName(app, RadioService.class), new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        AppHost.until(browser::isConnected, 10000);
        assertEquals(List.of(), children("__EMPTY_ROOT__"));
    }

    /** The car host's connection provider: answers the connection type it is given. */
    public static class CarHost extends ContentProvider {
        /**
         * Written by the test thread and read when the service queries, hence volatile.
         */
        static volatile int type;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"CarConnectionState"});
            cursor.addRow(new Object[] {type});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static boolean logged(String text) {
        return ShadowLog.getLogsForTag(RadioService.TAG).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void carConnectionIsReadOnEveryChange() throws Exception {
        // Registers CarHost under the authority that the androidx car connection API queries.
        Robolectric.setupContentProvider(CarHost.class, "androidx.car.app.connection");
        service = ServiceFixture.start();
        // The type changes after the service has started. Only a fresh query after the broadcast
        // can log the value 2.
        CarHost.type = 2;
        app.sendBroadcast(new Intent("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"));
        AppHost.until(() -> logged("Car connection type: 2"), 10000);
    }

    @Test
    public void serversGiveTheCoverLookupAddressAndTheAdPacing() throws Exception {
        service = ServiceFixture.start();
        // Waits until the service has both a cover base URL and the INTER preference "50/3/0".
        AppHost.until(() -> !service.baseUrl.isEmpty() && "50/3/0".equals(AppUtils.getPreferences(app).getString("INTER", "")), 10000);
        assertEquals(app.getString(R.string.useragent_url) + "/cover?q=", service.baseUrl);
        // The three parts of INTER map in order to adChancePercent (50), adInterval (3) and adMode
        // (0).
        assertEquals(50, service.player.adChancePercent);
        assertEquals(3, service.player.adInterval);
        assertEquals(0, service.player.adMode);
    }
}

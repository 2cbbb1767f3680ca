/*
 * Exercises the bundled stations and tags: the import through RadioTask, the reads made at startup
 * and by the station lists, and the browse tree that RadioService returns from onLoadChildren.
 * setUp clears the singleton and imports the bundled stations and tags. tearDown also empties
 * App.stations, which the count test fills. run calls a RadioTask's doInBackground with the given
 * mode and arguments on a background thread, and each test casts the result to the type it
 * expects.
 */
package com.melsanex.radiomobi;

import dbutil.RoomQueryRunner;
import android.app.Application;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Pair;

import androidx.media.DbBrowseResult;

import com.melsanex.radiomobi.service.RadioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.db.dao.ConfigItem;
import app.db.dao.Station;
import app.db.dao.ValueHolder;
import app.dbtask.RadioTask;
import app.housekeeping.ListManager;
import app.util.AppUtils;

import static com.melsanex.radiomobi.DbFixture.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bundled stations and tags: the import, the startup reads, the station lists and the car's browse lists. */
@RunWith(RobolectricTestRunner.class)
public class DbStationsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        DbFixture.reset();
        DbFixture.importBundledData(app);
    }

    @After
    public void tearDown() {
        DbFixture.reset();
        App.stations.clear();
    }

    /**
     * Gets the singleton inside the background call, because DAO calls are refused on the main
     * thread.
     */
    Station station(int stationId) throws Exception {
        return bg(() -> com.melsanex.radiomobi.db.AppDatabase.getDatabase(app).getStationDao().findStation(stationId));
    }

    /**
     * Builds the task with no receiver and calls doInBackground directly, skipping execute and any
     * hand-over to the main thread.
     */
    Object run(int mode, Object... args) throws Exception {
        return bg(() -> new RadioTask(null, mode).doInBackground(args));
    }

    /**
     * Media ids in the order the browse result lists them.
     */
    static List<String> ids(List<MediaBrowserCompat.MediaItem> items) {
        List<String> out = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : items) out.add(item.getMediaId());
        return out;
    }

    /**
     * After the import, mode 22 reads 36. A DB_VERSION import of two stations drops it to 2. An
     * OTHER import of positions 1 to 3, one already stored, raises it to 4, and an empty
     * DB_VERSION import leaves it at 4.
     */
    @Test
    public void importReplacesOrAddsStationsAndTagsReplaceTags() throws Exception {
        assertEquals(36, (int) (Integer) run(22, app));
        List<Station> two = DbFixture.bundledStations(app).subList(0, 2);
        run(16, app, new ArrayList<>(two), "DB_VERSION");
        assertEquals(2, (int) (Integer) run(22, app));
        run(16, app, new ArrayList<>(DbFixture.bundledStations(app).subList(1, 4)), "OTHER");
        assertEquals(4, (int) (Integer) run(22, app));
        // Query 25 must return one of the four station ids still stored.
        assertTrue(List.of(100000001, 100000002, 100000003, 100000004).contains(bg(() -> RoomQueryRunner.perform(
                com.melsanex.radiomobi.db.AppDatabase.getDatabase(app), true, false, new app.database.DatabaseQuery(25)))));
        run(16, app, new ArrayList<>(), "DB_VERSION");
        assertEquals(4, (int) (Integer) run(22, app));

        // Tags come back with label, weight and the priority bundledTags set from list position,
        // rock first at 0.
        List<ConfigItem> tags = (List<ConfigItem>) run(26, app);
        assertEquals(10, tags.size());
        assertEquals("rock", tags.get(0).getLabel());
        assertEquals(12, tags.get(0).getWeight());
        assertEquals(0, tags.get(0).priority);
        // Importing only the last two tags leaves two, so a tag import replaces the stored tags.
        List<ConfigItem> fewer = DbFixture.bundledTags(app).subList(8, 10);
        run(25, app, new ArrayList<>(fewer));
        assertEquals(2, ((List<?>) run(26, app)).size());
    }

    @Test
    public void startupReadsCountriesCountsAndTheCountryOfACode() throws Exception {
        // Recording italy as a recent country must put it first in mode 1's list, which also holds
        // the stations' countries with no duplicates.
        AppUtils.addRecentValue(AppUtils.getPreferences(app), "LAST_COUNTRIES", "italy");
        List<String> countries = (List<String>) run(1, app);
        assertEquals("italy", countries.get(0));
        String germany = station(100000001).getCountry();
        assertTrue(countries.contains(germany));
        assertEquals(countries.size(), Set.copyOf(countries).size());

        App.stations.clear();
        // Run through execute so ListManager 27 gets the result; finish waits for that, and the
        // counts left in App.stations must add up to the 36 stations.
        RadioTask counts = new RadioTask(new ListManager(27), 2);
        counts.execute(app);
        DbFixture.finish(counts);
        int total = 0;
        for (ValueHolder holder : App.stations) {
            total += holder.count;
            if (germany.equals(holder.label)) assertTrue(holder.count > 0);
        }
        assertEquals(36, total);

        // Mode 4 maps the code fr to the country of station 100000002, and an unknown code to
        // null.
        assertEquals(station(100000002).getCountry(), run(4, app, "fr"));
        assertNull(run(4, app, "zz"));
    }

    @Test
    public void stationListsFilterSortAndLookUp() throws Exception {
        // Empty country and tag strings select all 36 stations; the last two arguments are the
        // sort column and a flag, and false gives the descending clickCount order checked below.
        List<Integer> byName = (List<Integer>) run(17, app, "", "", "name", true);
        assertEquals(36, byName.size());
        List<Integer> byClicks = (List<Integer>) run(17, app, "", "", "clickCount", false);
        Station first = station(byClicks.get(0));
        Station last = station(byClicks.get(35));
        assertTrue(first.getClickCount() >= last.getClickCount());
        String france = station(100000002).getCountry();
        List<Integer> jazzInFrance = (List<Integer>) run(17, app, france, "jazz", "name", true);
        assertTrue(jazzInFrance.contains(100000002));
        for (int id : jazzInFrance) {
            Pair<Station, Boolean> pair = (Pair<Station, Boolean>) run(18, app, id);
            assertEquals(france, pair.first.getCountry());
            // Wrapping the tag list and the tag in commas matches whole entries only, so jazz
            // cannot match inside a longer tag.
            assertTrue(("," + pair.first.getTags() + ",").contains(",jazz,"));
            assertEquals(false, pair.second);
        }
        // Id 5 is not a stored station, so the pair's first value is null.
        Pair<Station, Boolean> missing = (Pair<Station, Boolean>) run(18, app, 5);
        assertNull(missing.first);

        // Mode 14 returns the requested number of stations; when a country is given, the first
        // station returned is from that country.
        List<Station> random = (List<Station>) run(14, app, 5, "", "");
        assertEquals(5, random.size());
        List<Station> topped = (List<Station>) run(14, app, 30, france, "");
        assertEquals(30, topped.size());
        assertEquals(france, topped.get(0).getCountry());
        // Mode 3 maps a country to its flag drawable id.
        assertEquals(R.drawable.flag_germany_s, (int) (Integer) run(3, app, station(100000001).getCountry()));

        // A search for coast must find only station 100000003.
        List<Integer> found = (List<Integer>) run(23, app, "coast", Boolean.FALSE);
        assertEquals(List.of(100000003), found);
        // An unknown country gives 0 instead of a drawable id.
        assertEquals(0, (int) (Integer) run(3, app, "Nowhere Land"));
    }

    @Test
    public void carBrowsesFavoritesRecentTagsCountriesAndRegions() throws Exception {
        // The service is only created, never bound or started; the test calls onLoadChildren on it
        // directly.
        org.robolectric.android.controller.ServiceController<RadioService> controller = Robolectric.buildService(RadioService.class).create();
        RadioService service = controller.get();
        // 100000002 becomes the only favourite and 100000003 the only played station, which the
        // first two browse lists must show.
        com.bumptech.glide.FavoriteHelpers.toggleFavorite(app, 100000002);
        new app.dbtask.RefreshStationTask(app, 100000003).execute();

        List<String> favorites = ids(browse(service, "__FAVORITES__"));
        assertEquals(List.of("100000002"), favorites);
        assertEquals(List.of("100000003"), ids(browse(service, "__RECENT__")));
        List<MediaBrowserCompat.MediaItem> tags = browse(service, "__TAGS__");
        // Tag ids append a position and a label to __TAGS__, with rock first at 0.
        assertEquals("__TAGS__/0/rock", tags.get(0).getMediaId());
        List<MediaBrowserCompat.MediaItem> rock = browse(service, "__TAGS__/0/rock");
        assertTrue(rock.size() > 0);
        for (MediaBrowserCompat.MediaItem item : rock) {
            Station station = station(Integer.parseInt(item.getMediaId()));
            // Comma wrapping makes each row match a whole rock tag entry.
            assertTrue(item.getMediaId(), ("," + station.getTags() + ",").contains(",rock,"));
            assertEquals(station.getName(), item.getDescription().getTitle().toString());
        }
        String france = station(100000002).getCountry(), region = station(100000002).getSubCountry();
        List<MediaBrowserCompat.MediaItem> countries = browse(service, "__COUNTRY__");
        assertTrue(ids(countries).contains("__COUNTRY__/" + france));
        List<MediaBrowserCompat.MediaItem> regions = browse(service, "__COUNTRY__/" + france);
        // The first entry under a country is the item for all of its regions.
        assertEquals("__SUB_COUNTRY__/" + france + "/__ALL_SUB_COUNTRY__", regions.get(0).getMediaId());
        assertTrue(ids(regions).contains("__SUB_COUNTRY__/" + france + "/" + region));
        List<MediaBrowserCompat.MediaItem> all = browse(service, "__SUB_COUNTRY__/" + france + "/__ALL_SUB_COUNTRY__");
        List<MediaBrowserCompat.MediaItem> one = browse(service, "__SUB_COUNTRY__/" + france + "/" + region);
        // The all-regions list must include every station of the single region, among them
        // 100000002.
        assertTrue(ids(all).containsAll(ids(one)) && ids(one).contains("100000002"));
        assertTrue(one.get(0).isPlayable());
        controller.destroy();
    }

    /**
     * Items arrive asynchronously, so this polls until the result's items field is no longer null,
     * for up to 20 seconds.
     */
    List<MediaBrowserCompat.MediaItem> browse(RadioService service, String parentId) throws InterruptedException {
        DbBrowseResult result = new DbBrowseResult();
        service.onLoadChildren(parentId, result);
        AppHost.until(() -> result.items != null, 20000);
        return result.items;
    }
}

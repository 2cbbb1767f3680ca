/*
 * Exercises favourite stations on a freshly imported database: toggling through FavoriteHelpers,
 * removal, undo and drag reordering in FavoritesListAdapter, the RadioTask reads used by the
 * screens and the service, and clearing with CleanupTask. Writes land asynchronously, so each step
 * polls favorites() until it shows the expected order as stationId@sortId strings. setUp clears
 * the singleton and imports the bundled stations and tags before opening the database. tearDown
 * also restores App.playbackHistory and App.sessionIndex, static state that the queue test
 * changes.
 */
package com.melsanex.radiomobi;

import dbutil.RoomQueryRunner;
import android.app.Application;

import com.bumptech.glide.FavoriteHelpers;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.ui.StationClickListener;
import com.melsanex.radiomobi.ui.FavoritesListAdapter;
import com.melsanex.radiomobi.ui.TaskDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseQuery;
import app.db.dao.FavoriteStation;
import app.db.dao.HistoryStation;
import app.db.dao.Station;
import app.dbtask.CleanupTask;
import app.dbtask.RadioTask;
import app.dbtask.StationActionTask;

import static com.melsanex.radiomobi.DbFixture.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Favourite stations: toggling, the list's swipe, undo and drag, the reads the screens and the service make. */
@RunWith(RobolectricTestRunner.class)
public class DbFavoritesTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in setUp after the import; the helpers use it only inside background calls.
     */
    AppDatabase db;

    @Before
    public void setUp() throws Exception {
        DbFixture.reset();
        DbFixture.importBundledData(app);
        db = AppDatabase.getDatabase(app);
    }

    /**
     * playbackHistory and sessionIndex are static, so they keep their values for the rest of the
     * JVM unless they are reset here.
     */
    @After
    public void tearDown() {
        DbFixture.reset();
        App.playbackHistory.clear();
        App.sessionIndex = 0;
    }

    /** The favourites as the list shows them: highest sortId first, as "stationId@sortId". */
    List<String> favorites() throws Exception {
        // Reads the list off the main thread and formats each row as stationId@sortId, so a whole
        // ordering can be compared with one equals call.
        List<String> out = new ArrayList<>();
        for (Object f : (List<?>) bg(() -> RoomQueryRunner.perform(db, true, false, new DatabaseQuery(2)))) {
            out.add(((FavoriteStation) f).stationId + "@" + ((FavoriteStation) f).sortId);
        }
        return out;
    }

    /**
     * Toggling completes asynchronously, so this waits until the list equals the expected order
     * instead of reading it straight away.
     */
    void toggle(int stationId, List<String> expected) throws Exception {
        FavoriteHelpers.toggleFavorite(app, stationId);
        waitFor(expected);
    }

    /**
     * Polls favorites() for up to 20 seconds; a query failure is wrapped in an AssertionError
     * because the lambda may not throw a checked exception.
     */
    void waitFor(List<String> expected) throws Exception {
        AppHost.until(() -> {
            try {
                return favorites().equals(expected);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
    }

    /**
     * Each new favourite gets the next sortId (0, 1, 2) and appears at the head of the list.
     * Removing one lowers every higher sortId by one.
     */
    @Test
    public void toggleAddsAStationAtTheEndAndTakesItOutClosingTheGap() throws Exception {
        toggle(100000003, List.of("100000003@0"));
        AppHost.until(() -> "Station added to favorites".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // The favourite row must carry the station's name, url, region, icon and bitrate, and a
        // date within one minute of now.
        FavoriteStation coast = bg(() -> db.getFavoritesDao().loadFavorite(100000003));
        Station source = bg(() -> db.getStationDao().findStation(100000003));
        assertEquals(source.getName(), coast.name);
        assertEquals(source.getUrl(), coast.url);
        assertEquals(source.getSubCountry(), coast.subCountry);
        assertEquals(source.getFavicon(), coast.getFavicon());
        assertEquals(source.getBitrate(), coast.bitrate);
        assertTrue(Math.abs(System.currentTimeMillis() - coast.date) < 60000);
        toggle(100000001, List.of("100000001@1", "100000003@0"));
        toggle(100000005, List.of("100000005@2", "100000001@1", "100000003@0"));
        // Removing 100000001@1 lowers the row above it, so 100000005@2 becomes 100000005@1, while
        // 100000003@0 keeps its value.
        toggle(100000001, List.of("100000005@1", "100000003@0"));

        // A station no longer in the bundled list is taken from the history.
        HistoryStation gone = new HistoryStation();
        gone.stationId = 42;
        gone.name = "Gone Radio";
        gone.date = 1000;
        // Writes the history row for station 42; finish waits until the task has run, so the
        // toggle below can find that row.
        StationActionTask history = new StationActionTask(0, app, gone);
        history.execute();
        DbFixture.finish(history);
        // The new favourite gets sortId 2, one above the current highest of 1.
        toggle(42, List.of("42@2", "100000005@1", "100000003@0"));
        assertEquals("Gone Radio", bg(() -> db.getFavoritesDao().loadFavorite(42)).name);
    }

    /**
     * A click removes the middle favourite, the undo listener puts it back, and StationActionTask
     * 2 on the restored row must leave the order unchanged. Drags then write new sortIds.
     */
    @Test
    public void swipeUndoAndDragKeepTheOrder() throws Exception {
        toggle(100000001, List.of("100000001@0"));
        toggle(100000002, List.of("100000002@1", "100000001@0"));
        toggle(100000003, List.of("100000003@2", "100000002@1", "100000001@0"));
        // The adapter gets a snapshot in displayed order, so position 1 holds 100000002.
        FavoritesListAdapter adapter = new FavoritesListAdapter(app, null, 0);
        adapter.items = new ArrayList<>((List<?>) bg(() -> RoomQueryRunner.perform(db, true, false, new DatabaseQuery(2))));
        FavoriteStation middle = (FavoriteStation) adapter.items.get(1);
        // Clicking position 1 removes 100000002, and 100000003 above it drops from sortId 2 to 1.
        adapter.onItemClick(1);
        waitFor(List.of("100000003@1", "100000001@0"));
        // Undo with the saved row restores it at sortId 1 and lifts 100000003 back to 2.
        new StationClickListener(adapter, middle, 1).onClick(null);
        waitFor(List.of("100000003@2", "100000002@1", "100000001@0"));
        StationActionTask again = new StationActionTask(2, app, middle);
        again.execute();
        DbFixture.finish(again);
        assertEquals(List.of("100000003@2", "100000002@1", "100000001@0"), favorites());

        // Drag the top row to the bottom, then the bottom row back to the middle.
        adapter.items = new ArrayList<>((List<?>) bg(() -> RoomQueryRunner.perform(db, true, false, new DatabaseQuery(2))));
        // onItemMove reorders the adapter's list and onItemDropped stores the new sortIds; moving
        // position 0 to 2 gives the rows 2, 1 and 0 in their new order.
        adapter.onItemMove(0, 2);
        adapter.onItemDropped(0, 2);
        waitFor(List.of("100000002@2", "100000001@1", "100000003@0"));
        // Position 2 now holds 100000003; moving it to position 1 places it between 100000002 and
        // 100000001.
        adapter.onItemMove(2, 1);
        adapter.onItemDropped(2, 1);
        waitFor(List.of("100000002@2", "100000003@1", "100000001@0"));
    }

    /**
     * Checks the RadioTask reads of favourites, then expects CleanupTask 3 to leave the list
     * empty.
     */
    @Test
    public void screensAndServiceReadTheFavoritesAndClearingEmptiesThem() throws Exception {
        toggle(100000004, List.of("100000004@0"));
        toggle(100000002, List.of("100000002@1", "100000004@0"));

        // Starting from a history that holds only 99, the queue task must replace it with the
        // favourites' ids in display order and set sessionIndex to 2.
        App.playbackHistory.clear();
        App.playbackHistory.add(99);
        RadioTask queue = new RadioTask(new TaskDispatcher(12, (byte) 0), 5);
        queue.execute(app);
        DbFixture.finish(queue);
        assertEquals(List.of(100000002, 100000004), App.playbackHistory);
        assertEquals(2, App.sessionIndex);

        // RadioTask 6 must return a Station for favourite 100000004 that matches the bundled
        // station's fields, and null for 100000005, which is not a favourite.
        Station asStation = bg(() -> (Station) new RadioTask(null, 6).doInBackground(new Object[]{app, 100000004}));
        Station source = bg(() -> db.getStationDao().findStation(100000004));
        assertEquals(100000004, asStation.getId());
        assertEquals(source.getName(), asStation.getName());
        assertEquals(source.getSubCountry(), asStation.getSubCountry());
        assertEquals(source.getCountry(), asStation.getCountry());
        assertNull(bg(() -> new RadioTask(null, 6).doInBackground(new Object[]{app, 100000005})));
        // RadioTask 7 returns the favourite row; 100000002 was added second, so its sortId is 1.
        FavoriteStation row = bg(() -> (FavoriteStation) new RadioTask(null, 7).doInBackground(new Object[]{app, 100000002}));
        assertEquals(1, row.sortId);
        // RadioTask 21 must give true for the favourite 100000002 and false for 100000005.
        assertEquals(true, bg(() -> new RadioTask(null, 21).doInBackground(new Object[]{app, 100000002})));
        assertEquals(false, bg(() -> new RadioTask(null, 21).doInBackground(new Object[]{app, 100000005})));

        // CleanupTask 3 is expected to empty the favourites, so the list reads back as empty.
        CleanupTask clear = new CleanupTask(app, 3);
        clear.execute();
        DbFixture.finish(clear);
        assertEquals(List.of(), favorites());
    }
}

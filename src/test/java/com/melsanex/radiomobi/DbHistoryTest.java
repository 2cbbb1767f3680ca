/*
 * Exercises the station history: RefreshStationTask records a played station, FavoritesAdapter
 * swipes a row out and ActionClickListener undoes the swipe, RadioTask reads rows back, and the
 * table is trimmed to 1000 rows and cleared. setUp clears the singleton and imports the bundled
 * data before opening the database. played runs the task and waits until it has finished, so
 * history() afterwards sees its write. history() reads on a background thread, and the tests
 * expect the newest play first.
 */
package com.melsanex.radiomobi;

import dbutil.RoomQueryRunner;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.ui.ActionClickListener;
import com.melsanex.radiomobi.ui.FavoritesAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseQuery;
import app.db.dao.HistoryStation;
import app.db.dao.Station;
import app.dbtask.CleanupTask;
import app.dbtask.RadioTask;
import app.dbtask.RefreshStationTask;

import static com.melsanex.radiomobi.DbFixture.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Stations played: the history row a playing station gets, its swipe and undo, the reads, the trim and clearing. */
@RunWith(RobolectricTestRunner.class)
public class DbHistoryTest {
    final Application app = RuntimeEnvironment.getApplication();
    AppDatabase db;

    @Before
    public void setUp() throws Exception {
        DbFixture.reset();
        DbFixture.importBundledData(app);
        db = AppDatabase.getDatabase(app);
    }

    @After
    public void tearDown() {
        DbFixture.reset();
    }

    /**
     * The list query runs through RoomQueryRunner off the main thread; the assertions expect the
     * row with the latest date first.
     */
    List<HistoryStation> history() throws Exception {
        return bg(() -> (List<HistoryStation>) RoomQueryRunner.perform(db, true, false, new DatabaseQuery(10)));
    }

    /**
     * Blocks until the task reports FINISHED, so its write and any main-thread hand-over are
     * complete before the caller reads.
     */
    void played(int stationId) throws InterruptedException {
        RefreshStationTask task = new RefreshStationTask(app, stationId);
        task.execute();
        DbFixture.finish(task);
    }

    /**
     * Playing a station already in the history updates that row's date and moves it to the top; no
     * second row is added.
     */
    @Test
    public void aPlayedStationIsAddedOnceAndMovesToTheTop() throws Exception {
        played(100000003);
        played(100000006);
        List<HistoryStation> list = history();
        assertEquals(2, list.size());
        assertEquals(100000006, list.get(0).stationId);
        HistoryStation coast = list.get(1);
        Station source = bg(() -> db.getStationDao().findStation(100000003));
        assertEquals(source.getName(), coast.name);
        assertEquals(source.getUrl(), coast.url);
        assertEquals(source.getSubCountry(), coast.subCountry);
        assertEquals(source.getTags(), coast.tags);
        // A short pause so the second play's timestamp is strictly larger than the first, which
        // the date assertion below needs.
        Thread.sleep(5);
        played(100000003);
        list = history();
        assertEquals(2, list.size());
        assertEquals(100000003, list.get(0).stationId);
        assertTrue(list.get(0).date > coast.date);

        // A station that left the bundled list but is a favourite is copied from the favourites.
        bg(() -> RoomQueryRunner.perform(db, false, true, new app.db.dao.DaoInsertFunction(db.getFavoritesDao(), 0,
                new app.db.dao.FavoriteStation(77, 5, "Old Favourite", "u", "h", "f", 0, "c", "l", "t", "s", "MP3", 64, 0, 0))));
        // Station 77 exists only as a favourite row inserted directly, so the history row has to
        // take its name from there.
        played(77);
        assertEquals("Old Favourite", history().get(0).name);
        // Station 78 is neither bundled nor a favourite, so no row is added and the count stays at
        // three.
        played(78);
        assertEquals(3, history().size());
    }

    /**
     * A swipe deletes a history row and undo reinserts it with its original date. The RadioTask
     * reads then find it, with and without a favourite.
     */
    @Test
    public void swipeRemovesARowUndoPutsItBackAndTheReadsFindIt() throws Exception {
        played(100000001);
        played(100000002);
        played(100000003);
        FavoritesAdapter adapter = new FavoritesAdapter(app, null, 0);
        // A snapshot in newest-first order, so position 1 holds 100000002.
        adapter.favorites = new ArrayList<>(history());
        HistoryStation middle = (HistoryStation) adapter.favorites.get(1);
        adapter.onItemDismiss(1);
        AppHost.until(() -> {
            try {
                return history().size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
        // findById returns null once the swiped row has been deleted.
        assertNull(bg(() -> db.getHistoryDao().findById(100000002)));
        new ActionClickListener(adapter, middle, 0).onClick(null);
        AppHost.until(() -> {
            try {
                return history().size() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
        assertEquals(List.of(100000003, 100000002, 100000001), List.of(history().get(0).stationId, history().get(1).stationId, history().get(2).stationId));
        // The restored row keeps its original date, which is why it sorts back between its two
        // neighbours.
        assertEquals(middle.date, history().get(1).date);

        // Makes 100000002 a favourite; the poll below waits for that write before the pair read
        // that must report it.
        com.bumptech.glide.FavoriteHelpers.toggleFavorite(app, 100000002);
        // RadioTask 10 must build a Station from the history row, and give null for 100000009,
        // which was never played.
        Station asStation = bg(() -> (Station) new RadioTask(null, 10).doInBackground(new Object[]{app, 100000002}));
        assertEquals(100000002, asStation.getId());
        assertEquals(middle.name, asStation.getName());
        assertEquals(middle.subCountry, asStation.getSubCountry());
        assertNull(bg(() -> new RadioTask(null, 10).doInBackground(new Object[]{app, 100000009})));
        AppHost.until(() -> {
            try {
                return bg(() -> db.getFavoritesDao().hasFavorite(100000002));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
        // RadioTask 11 returns the history row paired with a flag: true for the favourite
        // 100000002 and false for 100000001.
        Pair<HistoryStation, Boolean> row = bg(() -> (Pair<HistoryStation, Boolean>) new RadioTask(null, 11).doInBackground(new Object[]{app, 100000002}));
        assertEquals(middle.name, row.first.name);
        assertEquals(true, row.second);
        assertEquals(false, bg(() -> ((Pair<?, Boolean>) new RadioTask(null, 11).doInBackground(new Object[]{app, 100000001})).second));
    }

    /**
     * 1005 rows with dates 1 to 1005 plus one new play make 1006, and 1000 must remain. The six
     * oldest (stations 1 to 6) are dropped, so station 7 is the oldest row kept.
     */
    @Test
    public void keepsTheLastThousandAndClearingEmptiesIt() throws Exception {
        SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath("radiomobi.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The 1005 inserts go straight into the file, bypassing Room, and are committed in a
        // single transaction.
        file.beginTransaction();
        for (int i = 1; i <= 1005; i++) {
            file.execSQL("INSERT INTO history_table (stationId, date, sortId, creation, bitrate, clickCount, votes) VALUES (?, ?, 0, 0, 0, 0, 0)", new Object[]{i, i});
        }
        file.setTransactionSuccessful();
        file.endTransaction();
        file.close();
        // The play goes through the app's task, so the trim runs after the rows inserted above are
        // already there.
        played(100000001);
        List<HistoryStation> list = history();
        assertEquals(1000, list.size());
        assertEquals(100000001, list.get(0).stationId);
        assertNull(bg(() -> db.getHistoryDao().findById(6)));
        assertEquals(7, bg(() -> db.getHistoryDao().findById(7)).stationId);

        // CleanupTask 1 is expected to leave the history empty.
        CleanupTask clear = new CleanupTask(app, 1);
        clear.execute();
        DbFixture.finish(clear);
        assertEquals(0, history().size());
    }
}

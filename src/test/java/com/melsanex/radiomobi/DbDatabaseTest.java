/*
 * Checks the app database core under Robolectric: getDatabase returns one instance with stable
 * DAOs, DAO calls are refused on the main thread, and radiomobi.db gets the expected version,
 * tables, indexes and identity hash. It also checks how an older file is rebuilt, how a file
 * without Room's mark is validated, and that live queries run again when their table is written.
 * Each test starts and ends with DbFixture.reset, which clears the singleton so the next
 * getDatabase opens the file afresh. Database calls go through DbFixture.bg on a separate thread.
 * Asynchronous results are awaited with AppHost.until for up to 20 seconds.
 */
package com.melsanex.radiomobi;

import dbutil.RoomQueryRunner;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Observer;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.db.AppDatabase_Impl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseQuery;
import app.db.dao.FavoriteStation;
import database.LiveQuery;

import static com.melsanex.radiomobi.DbFixture.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The database core: one database per process, its schema, rebuilding and checking a file, change tracking. */
@RunWith(RobolectricTestRunner.class)
public class DbDatabaseTest {
    /**
     * The Robolectric application; its getDatabasePath locates radiomobi.db, which the tests open
     * directly with SQLiteDatabase to inspect or alter what Room wrote.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so a test never starts with, or leaves behind, a
     * database instance opened by another test.
     */
    @Before
    @After
    public void reset() {
        DbFixture.reset();
    }

    /**
     * Collects the first column of each row as a string, in the order the SQL returns them; an
     * empty result gives an empty list, and the cursor is closed when the loop ends.
     */
    static List<String> column(SQLiteDatabase db, String sql) {
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /**
     * CREATE_IF_NECESSARY lets the rebuild test create radiomobi.db before Room has touched it;
     * callers close the handle before Room opens the file again.
     */
    static SQLiteDatabase openFile(File file) {
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Repeated getDatabase and DAO getter calls must return the same objects, and the file Room
     * writes must match the schema read back below.
     */
    @Test
    public void opensOneDatabaseWithItsSchemaAndKeepsItOffTheMainThread() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(app);
        assertSame(db, AppDatabase.getDatabase(app));
        assertSame(db.getFavoritesDao(), db.getFavoritesDao());
        assertSame(db.getHistoryDao(), db.getHistoryDao());
        assertSame(db.getSongHistoryDao(), db.getSongHistoryDao());
        assertSame(db.getSongFavoritesDao(), db.getSongFavoritesDao());
        assertSame(db.getStationDao(), db.getStationDao());
        assertSame(db.getTagDao(), db.getTagDao());

        // The test thread is Robolectric's main thread, so a direct DAO call there is expected to
        // be rejected with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> db.getFavoritesDao().hasFavorite(1));
        // The same call from a background thread succeeds and returns false, because nothing has
        // been imported into the fresh database.
        assertEquals(false, bg(() -> db.getFavoritesDao().hasFavorite(1)));

        // Opened only after the background call above has made Room create the file, so the
        // version, tables and indexes read here are the ones Room wrote.
        SQLiteDatabase file = openFile(app.getDatabasePath("radiomobi.db"));
        // The user version Room stamps on the file; the next test shows that a file stamped 24 is
        // rebuilt instead.
        assertEquals(25, file.getVersion());
        // Names starting with android or sqlite belong to platform metadata tables and are
        // filtered out, leaving Room's master table and the seven app tables in name order.
        assertEquals(List.of("favorites_table", "history_table", "queue_table", "room_master_table",
                        "song_favorites_table", "song_history_table", "stations_table", "tag_table"),
                column(file, "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%' ORDER BY name"));
        // Only names with the index prefix are kept, which leaves out SQLite's automatic
        // sqlite_autoindex entries for keys and unique constraints.
        assertEquals(List.of("index_favorites_table_stationId_sortId", "index_history_table_stationId_sortId",
                        "index_song_favorites_table_stationId_sortId_songUuid", "index_song_history_table_stationId_songUuid",
                        "index_stations_table_stationId"),
                column(file, "SELECT name FROM sqlite_master WHERE type = 'index' AND name LIKE 'index%' ORDER BY name"));
        // The identity hash Room stores in row 42 of room_master_table; the next test expects the
        // same value to be written back after Room validates a file that lacks it.
        assertEquals(List.of("3cd55ea864709b19d429ae972644e3e1"), column(file, "SELECT identity_hash FROM room_master_table WHERE id = 42"));
        file.close();
    }

    /**
     * The file is created by hand at version 24 with one favourites row for station 7; after Room
     * opens it that row must be gone, so the old file was rebuilt rather than carried over.
     */
    @Test
    public void rebuildsAFileOfAnOlderVersionAndChecksAFileWithoutItsMark() throws Exception {
        File path = app.getDatabasePath("radiomobi.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = openFile(path);
        old.execSQL("CREATE TABLE favorites_table (stationId INTEGER)");
        old.execSQL("INSERT INTO favorites_table VALUES (7)");
        old.setVersion(24);
        old.close();
        AppDatabase db = AppDatabase.getDatabase(app);
        assertEquals(false, bg(() -> db.getFavoritesDao().hasFavorite(7)));
        // The query run through RoomQueryRunner must return 0 on the rebuilt, empty database.
        assertEquals(0, (int) bg(() -> RoomQueryRunner.perform(db, true, false, new DatabaseQuery(6))));

        // A file of this version whose tables were made elsewhere: checked table by table, the first mismatch named.
        SQLiteDatabase good = openFile(path);
        // Dropping only the master table leaves a current-version file with Room's tables but no
        // identity hash, so the next open must validate the tables one by one instead of comparing
        // hashes.
        good.execSQL("DROP TABLE room_master_table");
        good.close();
        // Clears the singleton so getDatabase reopens the file and runs the check, instead of
        // returning the instance that is already open.
        DbFixture.reset();
        AppDatabase again = AppDatabase.getDatabase(app);
        assertEquals(false, bg(() -> again.getFavoritesDao().hasFavorite(7)));
        SQLiteDatabase checked = openFile(path);
        // A successful check writes the identity hash row back with the same value as before.
        assertEquals(List.of("3cd55ea864709b19d429ae972644e3e1"), column(checked, "SELECT identity_hash FROM room_master_table"));
        // The mark is removed again and favorites_table is recreated with only two columns, so the
        // table check must now fail.
        checked.execSQL("DROP TABLE room_master_table");
        checked.execSQL("DROP TABLE favorites_table");
        checked.execSQL("CREATE TABLE favorites_table (id INTEGER PRIMARY KEY, stationId INTEGER)");
        checked.close();
        DbFixture.reset();
        AppDatabase broken = AppDatabase.getDatabase(app);
        // The failure appears on first use from the background thread; bg rethrows the
        // IllegalStateException itself because it is an Exception.
        Exception e = assertThrows(IllegalStateException.class, () -> bg(() -> broken.getFavoritesDao().hasFavorite(7)));
        // The message must name the table that does not match and show both its expected and its
        // found definition.
        assertTrue(e.getMessage(), e.getMessage().contains("favorites_table"));
        assertTrue(e.getMessage(), e.getMessage().contains("Expected:") && e.getMessage().contains("Found:"));
    }

    /**
     * Three live queries watch separate tables. Each emits once at start, and a write emits again
     * only on the query whose table it touches.
     */
    @Test
    public void liveDataRunsItsQueryAgainWhenItsTableIsWritten() throws Exception {
        DbFixture.importBundledData(app);
        AppDatabase db = AppDatabase.getDatabase(app);
        List<List<FavoriteStation>> favorites = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        List<Integer> historyCounts = new ArrayList<>();
        LiveQuery<List<FavoriteStation>> list = db.getFavoritesDao().getFavoritesLiveData();
        // Built directly from the invalidation tracker on favorites_table, so any write to that
        // table makes the query run again.
        LiveQuery count = ((AppDatabase_Impl) db.getFavoritesDao().database).getInvalidationTracker().createLiveData(new String[]{"favorites_table"}, new DatabaseQuery(5));
        // Watches history_table, which recording a song play is expected to leave untouched, so
        // this observer stays at its first value.
        LiveQuery history = ((AppDatabase_Impl) db.getHistoryDao().database).getInvalidationTracker().createLiveData(new String[]{"history_table"}, new DatabaseQuery(7));
        list.observeForever(favorites::add);
        count.observeForever((Observer<Integer>) counts::add);
        history.observeForever((Observer<Integer>) historyCounts::add);
        // Waits for every initial emission before any write, so later list sizes count only the
        // emissions that writes caused.
        AppHost.until(() -> favorites.size() == 1 && counts.size() == 1 && historyCounts.size() == 1, 20000);
        assertEquals(0, favorites.get(0).size());
        assertEquals(0, (int) counts.get(0));

        // Adding one favourite writes favorites_table, so the list and the count each emit a
        // second time: the new station and a count of 1.
        com.bumptech.glide.FavoriteHelpers.toggleFavorite(app, 100000003);
        AppHost.until(() -> favorites.size() == 2 && counts.size() == 2, 20000);
        assertEquals(100000003, favorites.get(1).get(0).stationId);
        assertEquals(1, (int) counts.get(1));
        List<Integer> songCounts = new ArrayList<>();
        ((AppDatabase_Impl) db.getSongHistoryDao().database).getInvalidationTracker().createLiveData(new String[]{"song_history_table"}, new DatabaseQuery(16))
                .observeForever((Observer<Integer>) songCounts::add);
        // Recording a play writes song_history_table, so the song count goes from 0 to 1 while the
        // history observer still holds a single value.
        new app.dbtask.RecordPlayTask(bg(() -> db.getStationDao().findStation(100000003)), app, "A - B", "").execute();
        AppHost.until(() -> songCounts.size() == 2, 20000);
        assertEquals(List.of(0, 1), songCounts);
        assertEquals(1, historyCounts.size());
    }
}

/*
 * Exercises song records: RecordPlayTask stores each title heard on a station in the song history,
 * FavoriteTask toggles songs into and out of the favourites, the adapters remove and reorder rows,
 * and CleanupTask clears both lists. setUp imports the bundled data and loads station 100000002,
 * and every song here is recorded under it. Writes are asynchronous, so the tests either wait for
 * a task to finish or poll the read helpers through until.
 */
package com.melsanex.radiomobi;

import dbutil.RoomQueryRunner;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.ui.StationAdapter;
import com.melsanex.radiomobi.ui.FavoritesListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.DatabaseQuery;
import app.db.dao.EpisodeEntity;
import app.db.dao.HistoryRecord;
import app.db.dao.Station;
import app.dbtask.CleanupTask;
import app.dbtask.FavoriteTask;
import app.dbtask.RadioTask;
import app.dbtask.RecordPlayTask;

import static com.melsanex.radiomobi.DbFixture.bg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Songs: each title a station plays goes to the song history; favourite songs are toggled, dragged and removed. */
@RunWith(RobolectricTestRunner.class)
public class DbSongsTest {
    final Application app = RuntimeEnvironment.getApplication();
    AppDatabase db;
    /**
     * Loaded once in setUp; heard records every title under this station.
     */
    Station station;

    @Before
    public void setUp() throws Exception {
        DbFixture.reset();
        DbFixture.importBundledData(app);
        db = AppDatabase.getDatabase(app);
        station = bg(() -> db.getStationDao().findStation(100000002));
    }

    @After
    public void tearDown() {
        DbFixture.reset();
    }

    /**
     * Reads the song history off the main thread; the assertions expect the latest row first.
     */
    List<HistoryRecord> songs() throws Exception {
        return bg(() -> (List<HistoryRecord>) RoomQueryRunner.perform(db, true, false, new DatabaseQuery(17)));
    }

    /**
     * Formats each favourite song as title@sortId so a whole order can be compared with one equals
     * call.
     */
    List<String> favoriteSongs() throws Exception {
        List<String> out = new ArrayList<>();
        for (Object e : (List<?>) bg(() -> RoomQueryRunner.perform(db, true, false, new DatabaseQuery(14)))) {
            out.add(((EpisodeEntity) e).songTitle + "@" + ((EpisodeEntity) e).sortId);
        }
        return out;
    }

    void heard(String title) throws InterruptedException {
        // The cover address includes the title's length, so a stored coverUri shows which title it
        // came with: "Artist A - Song One" has 19 characters, giving cover/19.png.
        RecordPlayTask task = new RecordPlayTask(station, app, title, "http://127.0.0.1:8080/cover/" + title.length() + ".png");
        task.execute();
        DbFixture.finish(task);
    }

    /**
     * Polls a condition that may throw a checked exception, rethrowing any failure as an
     * AssertionError, for up to 20 seconds.
     */
    void until(Callable<Boolean> condition) throws InterruptedException {
        AppHost.until(() -> {
            try {
                return condition.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000);
    }

    /**
     * Hearing a title again updates its existing row instead of adding one. The table stays at
     * 1000 rows, a click removes a row, and CleanupTask 2 empties the table.
     */
    @Test
    public void eachTitleIsRecordedOnceUnderItsStationAndTheListKeepsTheLastThousand() throws Exception {
        heard("Artist A - Song One");
        heard("Artist B - Song Two");
        List<HistoryRecord> list = songs();
        assertEquals(2, list.size());
        HistoryRecord one = list.get(1);
        assertEquals("Artist A - Song One", one.songTitle);
        assertEquals(station.getName(), one.stationName);
        assertEquals(station.getCountry(), one.stationCountry);
        assertEquals("http://127.0.0.1:8080/cover/19.png", one.coverUri);
        assertEquals(100000002, one.stationId);
        // The song id has 36 characters, the length of a UUID in its usual text form, and each
        // title gets a different one.
        assertEquals(36, one.songUuid.length());
        assertNotEquals(one.songUuid, list.get(0).songUuid);
        // Pause so the repeated play gets a strictly later date than the first.
        Thread.sleep(5);
        heard("Artist A - Song One");
        list = songs();
        assertEquals(2, list.size());
        // The same title keeps its songUuid and moves to the top with a newer date; the list still
        // holds 2 rows.
        assertEquals(one.songUuid, list.get(0).songUuid);
        assertTrue(list.get(0).date > one.date);

        // Adds 1000 rows for station 1 directly in one transaction. With 1002 rows stored, one
        // more play must leave exactly 1000, and Song Two must be among the rows dropped.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath("radiomobi.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        file.beginTransaction();
        for (int i = 0; i < 1000; i++) {
            file.execSQL("INSERT INTO song_history_table (stationId, date, songTitle, songUuid) VALUES (1, ?, ?, ?)", new Object[]{i, "t" + i, "u" + i});
        }
        file.setTransactionSuccessful();
        file.endTransaction();
        file.close();
        // The play goes through the app's task, so the trim happens on this insert.
        heard("Artist C - Song Three");
        list = songs();
        assertEquals(1000, list.size());
        assertEquals("Artist C - Song Three", list.get(0).songTitle);
        for (HistoryRecord r : list) assertNotEquals("Artist B - Song Two", r.songTitle);

        // Clicking position 0 in StationAdapter must remove the newest song, leaving 999 rows with
        // a different title on top.
        StationAdapter adapter = new StationAdapter(app, 0, null);
        adapter.stations = new ArrayList<>(list);
        adapter.onItemClicked(0);
        until(() -> songs().size() == 999 && !songs().get(0).songTitle.equals("Artist C - Song Three"));
        // CleanupTask 2 is expected to empty the song history.
        CleanupTask clear = new CleanupTask(app, 2);
        clear.execute();
        DbFixture.finish(clear);
        assertEquals(0, songs().size());
    }

    /**
     * Songs are added to favourites oldest first, so each gets the next sortId: Song One 0, Song
     * Two 1, Song Three 2, and the list shows the highest first.
     */
    @Test
    public void favouriteSongsAreToggledFoundDraggedAndRemoved() throws Exception {
        heard("Song One");
        heard("Song Two");
        heard("Song Three");
        List<HistoryRecord> heard = songs();
        // The history is newest first (Three, Two, One), so the loop runs from index 2 down; the
        // expected sortId 2 minus the index gives Song One 0 and Song Three 2.
        for (int i = heard.size() - 1; i >= 0; i--) {
            HistoryRecord record = heard.get(i);
            new FavoriteTask(app, record, 1).execute();
            until(() -> favoriteSongs().contains(record.songTitle + "@" + (2 - heard.indexOf(record))));
        }
        AppHost.until(() -> "Song added to favorites".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(List.of("Song Three@2", "Song Two@1", "Song One@0"), favoriteSongs());
        // The top favourite must carry the song id, station name and cover of its history record.
        EpisodeEntity top = (EpisodeEntity) ((List<?>) bg(() -> RoomQueryRunner.perform(db, true, false, new DatabaseQuery(14)))).get(0);
        assertEquals(heard.get(0).songUuid, top.songUuid);
        assertEquals(station.getName(), top.stationName);
        assertEquals(heard.get(0).coverUri, top.coverUri);
        // RadioTask 15 must answer true for a stored song id and false for an unknown one.
        assertEquals(true, bg(() -> new RadioTask(null, 15).doInBackground(new Object[]{app, top.songUuid})));
        assertEquals(false, bg(() -> new RadioTask(null, 15).doInBackground(new Object[]{app, "no such song"})));

        // The same song again takes it out, and the ones above move down.
        new FavoriteTask(app, heard.get(1), 1).execute();
        // Song Two held sortId 1, so Song Three drops from 2 to 1 while Song One keeps 0.
        until(() -> favoriteSongs().equals(List.of("Song Three@1", "Song One@0")));

        FavoritesListAdapter adapter = new FavoritesListAdapter(app, 0, null);
        adapter.items = new ArrayList<>((List<?>) bg(() -> RoomQueryRunner.perform(db, true, false, new DatabaseQuery(14))));
        // Moving the top row down by one and dropping it swaps the two sortIds.
        adapter.onItemMove(0, 1);
        adapter.onItemDropped(0, 1);
        until(() -> favoriteSongs().equals(List.of("Song One@1", "Song Three@0")));
        adapter.items = new ArrayList<>((List<?>) bg(() -> RoomQueryRunner.perform(db, true, false, new DatabaseQuery(14))));
        // Clicking position 0, now Song One, removes it, and Song Three keeps sortId 0.
        adapter.onItemClick(0);
        until(() -> favoriteSongs().equals(List.of("Song Three@0")));

        // CleanupTask 0 is expected to empty the favourite songs.
        CleanupTask clear = new CleanupTask(app, 0);
        clear.execute();
        DbFixture.finish(clear);
        assertEquals(List.of(), favoriteSongs());
    }
}

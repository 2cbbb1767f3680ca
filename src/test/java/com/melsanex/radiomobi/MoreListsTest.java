/*
 * Robolectric tests that drive the favourites and history lists through their UI and check adapter
 * contents, row texts, icons, card colours and the rows the app's own queries return through
 * rows(activity, kind). Query kind 2 yields FavoriteStation rows, 10 HistoryStation, 14
 * EpisodeEntity and 17 HistoryRecord, as the casts below show. tab() and details() open a view
 * pager page or a home card's details screen, and count() waits until a list holds and has bound
 * the expected rows. favouriteTwo, playTwo and hearTwo create data the way the UI or the player's
 * tasks do. Each test starts from MoreFixture.start() and waits on asynchronous work with
 * AppHost.until.
 */
package com.melsanex.radiomobi;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.ui.FavoritesFragment;
import com.melsanex.radiomobi.ui.FavoriteStationsFragment;
import com.melsanex.radiomobi.ui.HistoryFragment;
import com.melsanex.radiomobi.ui.SongHistoryFragment;
import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.db.dao.Station;
import app.dbtask.RecordPlayTask;
import app.dbtask.RefreshStationTask;
import app.util.AppUtils;

import static com.melsanex.radiomobi.MoreFixture.*;
import static org.junit.Assert.*;

/** Favourites and history: the tabs, the home cards' details screens, their rows, reordering, swiping, clearing. */
@RunWith(RobolectricTestRunner.class)
public class MoreListsTest {
    /**
     * The drawable resource ids that icon() reads back from an ImageView, for the filled and empty
     * heart.
     */
    static final int FAVORITE = R.drawable.ic_favorites_fill, NOT_FAVORITE = R.drawable.ic_favorites;

    static RecyclerView tab(MainActivity activity, int page) throws InterruptedException {
        // The page must be current before its fragment exists; the 300 ms run lets the pager
        // create it.
        activity.viewPager.setCurrentItem(page);
        AppHost.run(300);
        // The tag "android:switcher:<pager id>:<page>" is the one FragmentPagerAdapter gives its
        // pages; shown() waits until that fragment's view exists.
        return view(shown(activity, "android:switcher:" + R.id.viewPager + ":" + page), R.id.card_list);
    }

    /** Opens a home card's details screen. */
    static <T extends androidx.fragment.app.Fragment> T details(MainActivity activity, int container, String tag) throws InterruptedException {
        // Page 0 holds the home cards, and the container is looked up inside the pager, so that
        // page has to be current.
        activity.viewPager.setCurrentItem(0);
        AppHost.run(300);
        // Tapping the card's container opens its details fragment, which shown() then waits for
        // under the given tag.
        activity.viewPager.findViewById(container).performClick();
        return shown(activity, tag);
    }

    static void count(RecyclerView list, int n) throws InterruptedException {
        // Each of the three conditions matters: the count matches, no layout pass is running, and
        // the last position has a bound holder, so texts() returns no null entries.
        AppHost.until(() -> list.getAdapter().getItemCount() == n && !list.isComputingLayout() && list.findViewHolderForAdapterPosition(n - 1) != null, 20000);
    }

    /** Favourites the first two stations of the Stations tab; returns their names, newest first. */
    static List<String> favouriteTwo(MainActivity activity) throws Exception {
        // The Stations tab's list, found through the pager rather than a fragment tag.
        RecyclerView stations = activity.viewPager.findViewById(R.id.rv);
        // The titles are captured before any tap, so they can be compared with the favourites'
        // order later.
        List<String> names = texts(stations, R.id.station_row_title).subList(0, 2);
        for (int i = 0; i < 2; i++) {
            // n is a fresh effectively-final copy, as the lambda below requires.
            int n = i + 1;
            // Child views 0 and 1 are taken as the first two rows of the list.
            stations.getChildAt(i).findViewById(R.id.station_row_favorite_toggle).performClick();
            // Waiting for each favourite to be stored before the next tap fixes their order in the
            // database.
            AppHost.until(() -> rows(activity, 2).size() == n, 20000);
        }
        // The second station favourited comes first, since the lists show the newest first.
        return List.of(names.get(1), names.get(0));
    }

    static String title(Object station) {
        // Query kind 2 returns FavoriteStation rows; this reads their stored name.
        return ((app.db.dao.FavoriteStation) station).name;
    }

    @Test
    public void stationFavouritesReorderHighlightSwipeAndClear() throws Exception {
        MainActivity activity = start();
        List<String> names = favouriteTwo(activity);
        RecyclerView list = tab(activity, 2);
        count(list, 2);
        // Tab 2 lists the favourites newest first, matching the order favouriteTwo returns.
        assertEquals(names, texts(list, R.id.title_text));

        // the tab drags by handle only; dropping the newest under the other stores the new order
        assertFalse(touch(list).isLongPressDragEnabled());
        // The drag is reported as ItemTouchHelper does; the wait below checks that the release
        // stored the new order.
        drag(list, 0, 1);
        AppHost.until(() -> title(rows(activity, 2).get(0)).equals(names.get(1)), 20000);
        count(list, 2);
        assertEquals(List.of(names.get(1), names.get(0)), texts(list, R.id.title_text));

        // the station that plays is highlighted, the other is not
        SharedPreferences prefs = AppUtils.getPreferences(activity);
        // Tapping the top card of the second row plays that station.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view_top).performClick();
        // The station that was played is the second stored favourite after the reorder.
        int played = ((app.db.dao.FavoriteStation) rows(activity, 2).get(1)).stationId;
        AppHost.until(() -> prefs.getInt("LAST_STATION", -1) == played, 20000);
        // The preference changes before the rows rebind, so the loop runs a further 300 ms before
        // the colours are read.
        AppHost.run(300);
        // The playing row uses colorLightBackgroundPrimary and the other
        // colorLightBackgroundSecondary, both resolved from the theme.
        assertEquals(attr(activity, R.attr.colorLightBackgroundPrimary), colour(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view_bot)));
        assertEquals(attr(activity, R.attr.colorLightBackgroundSecondary), colour(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view_bot)));

        swipe(list, 0);
        AppHost.until(() -> list.getAdapter().getItemCount() == 1, 20000);
        // The swipe removes the favourite from the database as well, not only from the adapter.
        assertEquals(1, rows(activity, 2).size());

        // the home card lists it across; its details screen drags on long press, clears all and closes
        RecyclerView card = view(shown(activity, "favoritesFragment"), R.id.card_list);
        AppHost.until(() -> card.getAdapter().getItemCount() == 1, 20000);
        // The home card shows the same favourites in a horizontal list.
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) card.getLayoutManager()).getOrientation());
        FavoriteStationsFragment details = details(activity, R.id.favoritesContainer, "favoritesFragmentDetails");
        // The details screen's hint carries the favourite-stations title.
        assertEquals(activity.getString(R.string.title_favorite_stations), ((TextView) view(details, R.id.hint)).getText().toString());
        RecyclerView detailsList = view(details, R.id.card_list);
        count(detailsList, 1);
        assertTrue(touch(detailsList).isLongPressDragEnabled());
        // btn_info asks for confirmation before clearing; confirm() taps the dialog's positive
        // button.
        click(details, R.id.btn_info);
        confirm(activity);
        AppHost.until(() -> detailsList.getAdapter().getItemCount() == 0, 20000);
        assertEquals(0, rows(activity, 2).size());
        // Once the list is empty, btnEmpty closes the details screen, which the null lookup
        // checks.
        click(details, R.id.btnEmpty);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("favoritesFragmentDetails"));
    }

    /** Two played stations in the history (as the player records them): the second played comes first. */
    static void playTwo(MainActivity activity) throws Exception {
        // RefreshStationTask records a played station; the short run between the two tasks makes
        // the second one recorded after the first.
        finish(new RefreshStationTask(activity, 100000001).execute());
        AppHost.run(20);
        finish(new RefreshStationTask(activity, 100000002).execute());
    }

    @Test
    public void stationHistoryRowsIconsHighlightSwipeAndClear() throws Exception {
        MainActivity activity = start();
        playTwo(activity);
        RecyclerView list = tab(activity, 3);
        count(list, 2);
        // The second station played, Radio Bravo, comes first.
        assertEquals(List.of("Radio Bravo", "Radio Alpha"), texts(list, R.id.station_card_title));
        RecyclerView card = view(shown(activity, "historyFragment"), R.id.card_list);
        // The home card's history list must show both rows too before the row details are checked.
        AppHost.until(() -> card.getAdapter().getItemCount() == 2, 20000);
        // In these rows the bitrate view shows the country, the votes view a number followed by
        // the answers string, and the genre view the tags joined by " • ".
        assertEquals("Germany", texts(list, R.id.station_card_bitrate).get(1));
        assertEquals("64" + activity.getString(R.string.answers), texts(list, R.id.station_card_votes).get(1));
        assertEquals("talk • pop", texts(list, R.id.station_card_genre).get(1));

        // the row's heart adds the station to the favourites, and only that row's icon fills
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.station_card_favorite).performClick();
        // Only row 1's heart fills; row 0 keeps the empty icon and one favourite is stored.
        AppHost.until(() -> icon(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.station_card_favorite)) == FAVORITE, 20000);
        assertEquals(NOT_FAVORITE, icon(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.station_card_favorite)));
        assertEquals(1, rows(activity, 2).size());

        // playing a row's station highlights it in the bound row colours (playing also moves it to the top)
        SharedPreferences prefs = AppUtils.getPreferences(activity);
        // Row 1 is Radio Alpha, station 100000001, which the wait below confirms through
        // LAST_STATION.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.station_card).performClick();
        AppHost.until(() -> prefs.getInt("LAST_STATION", -1) == 100000001, 20000);
        int highlight = attr(activity, R.attr.colorLightBackgroundPrimary), normal = attr(activity, R.attr.colorLightBackgroundSecondary);
        // Rows are checked by title, not by position, because playing Alpha also moves it to the
        // top while the colours update.
        AppHost.until(() -> {
            for (int i = 0; i < 2; i++) {
                boolean playing = text(list, i, R.id.station_card_title).equals("Radio Alpha");
                if (colour(cell(list, i, R.id.card_view_bot)) != (playing ? highlight : normal)) return false;
            }
            return true;
        }, 20000);
        // once it plays, the player records it again: it comes first
        AppHost.until(() -> ((app.db.dao.HistoryStation) rows(activity, 10).get(0)).stationId == 100000001, 40000);

        // the tab does not swipe; the details screen does, and the row leaves the history
        assertFalse(touch(list).isItemViewSwipeEnabled());
        HistoryFragment details = details(activity, R.id.historyContainer, "historyFragmentDetails");
        RecyclerView detailsList = view(details, R.id.card_list);
        count(detailsList, 2);
        // The row is found by title because the replay changed the order.
        swipe(detailsList, texts(detailsList, R.id.station_card_title).indexOf("Radio Bravo"));
        AppHost.until(() -> detailsList.getAdapter().getItemCount() == 1, 20000);
        assertEquals(List.of("Radio Alpha"), texts(detailsList, R.id.station_card_title));
        // Removing the row in the details screen also deletes its history record.
        assertEquals(1, rows(activity, 10).size());

        click(details, R.id.btn_info);
        confirm(activity);
        AppHost.until(() -> detailsList.getAdapter().getItemCount() == 0, 20000);
        assertEquals(0, rows(activity, 10).size());
        // With the history empty, btnEmpty closes the details screen.
        click(details, R.id.btnEmpty);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("historyFragmentDetails"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void stationHistoryRowsWhoseIdPlusStationSumsCollideEachShowOnce() throws Exception {
        MainActivity activity = start();
        RecyclerView list = tab(activity, 3);
        // entries 1 and 3 give the same id plus station id (1 + 100000003, 3 + 100000001); as the player does, each
        // play moves the highlight, then records the station; the replay reorders the rows
        for (int station : new int[]{100000003, 100000002, 100000001, 100000002}) {
            // LAST_STATION is set before each record is made, in the same order as the player.
            AppUtils.getPreferences(activity).edit().putInt("LAST_STATION", station).commit();
            finish(new RefreshStationTask(activity, station).execute());
            // A full second between plays separates the records and lets the list rebind.
            AppHost.run(1000);
        }
        count(list, 3);
        assertEquals(List.of("Radio Bravo", "Radio Alpha", "Radio Coast"), texts(list, R.id.station_card_title));
    }

    /** Two songs of one station in the song history, as the player records stream titles. */
    static void hearTwo(MainActivity activity) throws Exception {
        // The DAO lookup goes through bg(), off the main thread.
        Station station = bg(() -> AppDatabase.getDatabase(activity).getStationDao().findStation(100000001));
        // RecordPlayTask records a stream title for the station; the second string is empty in
        // both calls.
        finish(new RecordPlayTask(station, activity, "Song One", "").execute());
        AppHost.run(20);
        finish(new RecordPlayTask(station, activity, "Song Two", "").execute());
    }

    @Test
    public void songHistoryIconsSwipeClear() throws Exception {
        MainActivity activity = start();
        hearTwo(activity);
        // The home card's song history lists the newest song first.
        RecyclerView card = view(shown(activity, "songHistoryFragment"), R.id.recyclerview);
        count(card, 2);
        assertEquals(List.of("Song Two", "Song One"), texts(card, R.id.radio_title));

        SongHistoryFragment details = details(activity, R.id.songHistoryContainer, "songHistoryFragmentDetails");
        // The details screen of the song history shows the manage-history title.
        assertEquals(activity.getString(R.string.title_manage_history), ((TextView) view(details, R.id.title)).getText().toString());
        RecyclerView list = view(details, R.id.recyclerview);
        count(list, 2);
        // Row 1 is Song One; only its heart fills.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favorites).performClick();
        AppHost.until(() -> icon((ImageView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favorites)) == FAVORITE, 20000);
        assertEquals(NOT_FAVORITE, icon((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorites)));

        // Row 0 is Song Two; the swipe removes it from the song history.
        swipe(list, 0);
        AppHost.until(() -> list.getAdapter().getItemCount() == 1, 20000);
        assertEquals(List.of("Song One"), texts(list, R.id.radio_title));

        click(details, R.id.removeHistoryButton);
        confirm(activity);
        AppHost.until(() -> list.getAdapter().getItemCount() == 0, 20000);
        // Clearing empties the song history (kind 17) but keeps the favourite made above (kind
        // 14).
        assertEquals(0, rows(activity, 17).size());
        assertEquals(1, rows(activity, 14).size());
    }

    @Test
    public void songFavouritesReorderSwipeClear() throws Exception {
        MainActivity activity = start();
        hearTwo(activity);
        SongHistoryFragment history = details(activity, R.id.songHistoryContainer, "songHistoryFragmentDetails");
        RecyclerView songs = view(history, R.id.recyclerview);
        count(songs, 2);
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favorites).performClick();
        // Each favourite is awaited before the next tap, so Song Two, favourited last, comes
        // first.
        AppHost.until(() -> rows(activity, 14).size() == 1, 20000);
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorites).performClick();
        AppHost.until(() -> rows(activity, 14).size() == 2, 20000);
        // This button leaves the song history's details screen, so the favourites card can be
        // opened next.
        click(history, R.id.displayToggleButton);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("songHistoryFragmentDetails"));

        FavoritesFragment details = details(activity, R.id.songFavoritesContainer, "songFavoritesFragmentDetails");
        assertEquals(activity.getString(R.string.title_favorite_songs), ((TextView) view(details, R.id.hint)).getText().toString());
        RecyclerView list = view(details, R.id.card_list);
        count(list, 2);
        assertEquals(List.of("Song Two", "Song One"), texts(list, R.id.title_text));

        drag(list, 0, 1);
        // Kind 14 returns EpisodeEntity rows; the wait checks that the drag stored Song One first.
        AppHost.until(() -> ((app.db.dao.EpisodeEntity) rows(activity, 14).get(0)).title.equals("Song One"), 20000);
        count(list, 2);
        assertEquals(List.of("Song One", "Song Two"), texts(list, R.id.title_text));

        swipe(list, 0);
        AppHost.until(() -> list.getAdapter().getItemCount() == 1, 20000);
        // The swipe removes the top row, which is now Song One.
        assertEquals(List.of("Song Two"), texts(list, R.id.title_text));

        click(details, R.id.btn_info);
        confirm(activity);
        AppHost.until(() -> list.getAdapter().getItemCount() == 0, 20000);
        // Confirming the clear deletes every favourite song.
        assertEquals(0, rows(activity, 14).size());
        click(details, R.id.btnEmpty);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("songFavoritesFragmentDetails"));
    }

    @Test
    public void stationsTabRowsHeartsAndHighlight() throws Exception {
        MainActivity activity = start();
        RecyclerView stations = activity.viewPager.findViewById(R.id.rv);
        // The wait needs row 1 bound with its votes text filled in, so the texts read below come
        // from bound data.
        AppHost.until(() -> stations.findViewHolderForAdapterPosition(1) != null && !text(stations, 1, R.id.station_row_votes).isEmpty(), 20000);
        assertEquals("Radio Island", text(stations, 0, R.id.station_row_title));
        assertEquals("electronic • jazz", text(stations, 0, R.id.station_row_genre));
        assertEquals("Lombardy - Italy", text(stations, 0, R.id.station_row_bitrate));
        // The votes view shows the bitrate, the answers string, a dash and the codec.
        assertEquals("192" + activity.getString(R.string.answers) + " - MP3", text(stations, 0, R.id.station_row_votes));

        ImageView heart = cell(stations, 0, R.id.station_row_favorite_toggle);
        assertEquals(NOT_FAVORITE, icon(heart));
        heart.performClick();
        AppHost.until(() -> icon(cell(stations, 0, R.id.station_row_favorite_toggle)) == FAVORITE, 20000);
        assertEquals(1, rows(activity, 2).size());
        // A second tap on the same heart removes the favourite again and restores the empty icon.
        cell(stations, 0, R.id.station_row_favorite_toggle).performClick();
        AppHost.until(() -> icon(cell(stations, 0, R.id.station_row_favorite_toggle)) == NOT_FAVORITE, 20000);
        assertEquals(0, rows(activity, 2).size());

        // the playing station's row is highlighted in the bound row colours, the one before loses it
        SharedPreferences prefs = AppUtils.getPreferences(activity);
        // The station playing before the tap; the wait below ends when LAST_STATION moves away
        // from it.
        int first = prefs.getInt("LAST_STATION", -1);
        cell(stations, 1, R.id.station_row_card).performClick();
        AppHost.until(() -> prefs.getInt("LAST_STATION", -1) != first, 20000);
        AppHost.run(300);
        // The highlight moves to the tapped row, and row 0 returns to the normal colour.
        assertEquals(attr(activity, R.attr.colorLightBackgroundPrimary), colour(cell(stations, 1, R.id.station_row_selected)));
        assertEquals(attr(activity, R.attr.colorLightBackgroundSecondary), colour(cell(stations, 0, R.id.station_row_selected)));
    }

    @Test
    public void discoverCardHearts() throws Exception {
        MainActivity activity = start();
        activity.viewPager.setCurrentItem(0);
        // Page 0 holds the random-stations card; its grid is found through the fragment tagged
        // randomFragment.
        RecyclerView grid = view(shown(activity, "randomFragment"), R.id.stations_grid);
        AppHost.until(() -> grid.findViewHolderForAdapterPosition(0) != null && !text(grid, 0, R.id.station_card_title).isEmpty(), 20000);
        cell(grid, 0, R.id.station_card_favorite).performClick();
        AppHost.until(() -> icon(cell(grid, 0, R.id.station_card_favorite)) == FAVORITE, 20000);
        // The grid's title and the stored favourite's name are compared in lower case.
        assertEquals(text(grid, 0, R.id.station_card_title).toLowerCase(), title(rows(activity, 2).get(0)).toLowerCase());
    }

    @Test
    public void nowPlayingSheetShowsItsFavouriteAndSearchCloseRestoresThePlayer() throws Exception {
        MainActivity activity = start();
        hearTwo(activity);
        RecyclerView stations = activity.viewPager.findViewById(R.id.rv);
        cell(stations, 0, R.id.station_row_card).performClick();
        // A selectedStation other than 0 shows that a station was chosen for playing.
        AppHost.until(() -> activity.selectedStation != 0, 20000);

        activity.findViewById(R.id.home_card).performClick();
        com.melsanex.radiomobi.ui.ListSheetFragment sheet = shown(activity, "BOTTOM_SHEET");
        // The sheet opened from the player card carries the playing station's id.
        assertEquals(activity.selectedStation, sheet.stationId);
        // The newest song-history row (kind 17) is the song the sheet is expected to show.
        String newest = ((app.db.dao.HistoryRecord) rows(activity, 17).get(0)).songUuid;
        AppHost.until(() -> newest.equals(sheet.songUuid), 20000);
        // The sheet's skip-previous button shows the song-favourite border icon while that song is
        // not a favourite.
        AppHost.until(() -> sheet.skipPreviousButton.getDrawable() != null && icon(sheet.skipPreviousButton) == R.drawable.ic_song_favorite_border, 20000);
        cell(stations, 0, R.id.station_row_favorite_toggle).performClick();
        // After the station row's heart is tapped, the sheet's icon turns to the filled
        // song-favourite drawable.
        AppHost.until(() -> icon(sheet.skipPreviousButton) == R.drawable.ic_song_favorite, 20000);
        // The sheet is dismissed before the search is opened.
        sheet.dismiss();
        AppHost.run(300);

        // searching hides the player bar; closing the empty search brings it back
        androidx.appcompat.widget.SearchView search = activity.searchView;
        search.findViewById(R.id.search_button).performClick();
        AppHost.run(300);
        // Opening the search hides the player bar.
        assertEquals(android.view.View.GONE, activity.bottomLayout.getVisibility());
        search.findViewById(R.id.search_close_btn).performClick();
        AppHost.run(300);
        assertEquals(android.view.View.VISIBLE, activity.bottomLayout.getVisibility());
        // Closing the empty search brings back both the player bar and the root view.
        assertEquals(android.view.View.VISIBLE, activity.rootView.getVisibility());
    }
}

/*
 * Drives the main activity through Robolectric as a user would, with taps, long presses, swipes
 * and search queries on real views. After each action it waits with AppHost.until for the
 * asynchronous tasks and the media controller to settle, then asserts on views, preferences and
 * the App's static lists. Every test calls start() first, which launches the activity and waits
 * until the splash fragment is gone, the media controller is connected and the stations tab lists
 * 36 stations. setUp resets the static App state and any cast session, since both would otherwise
 * carry over between tests. The helpers find rows, sheets and started intents, so each test reads
 * as a sequence of screen actions.
 */
package com.melsanex.radiomobi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanex.radiomobi.ui.CountrySearchFragment;
import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.SearchFragment;
import com.melsanex.radiomobi.ui.StationsFragment;
import com.melsanex.radiomobi.ui.customviews.AutoFitRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, the pickers and the station sheets, driven by taps as the program wires them. */
@RunWith(RobolectricTestRunner.class)
public class ListsScreensTest {
    /**
     * The activity that start() launches. It is null until start() runs, so every helper that
     * reads it needs start() first.
     */
    MainActivity a;
    /**
     * The app's preferences as AppUtils returns them for the activity; the tests read the saved
     * station ids, the filters and the tag search from it.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // The App fields are static, so values written by one test would reach the next within the
        // same JVM; they are reset before each launch so every test starts from the same lists and
        // the same adsEnabled value.
        App.adsEnabled = true;
        App.favorites = new ArrayList();
        App.stations.clear();
        App.stationMap.clear();
        App.playbackHistory.clear();
        // The shared CastContext also outlives a test; ending its current session keeps a session
        // started by the cast steps of one test from reaching the next.
        com.google.android.gms.cast.framework.CastContext.getSharedInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .getSessionManager().endCurrentSession(true);
    }

    /**
     * Must run before any helper, as they all read the activity. The wait ends only when all three
     * conditions hold: no splash fragment, a connected media controller, and 36 rows in the
     * stations tab. It fails once the 20000 limit passes.
     */
    void start() throws Exception {
        // the server knows no country for this caller: the first run selects none, tab 1 lists every station
        System.setProperty("standin.ip", "");
        a = AppHost.launch();
        prefs = AppUtils.getPreferences(a);
        AppHost.until(() -> a.fragmentManager.findFragmentByTag("splashFragment") == null
                && a.mediaBrowserHelper.controller != null && stations().getAdapter().getItemCount() == 36, 20000);
    }

    /**
     * Looks the list up under the view pager on every call, so it follows whatever adapter the
     * stations tab holds after a filter.
     */
    RecyclerView stations() {
        return a.viewPager.findViewById(R.id.rv);
    }

    /** The view with this id in the given adapter row, once that row is laid out. */
    View cell(RecyclerView list, int row, int id) throws InterruptedException {
        // Scrolling only requests a layout, and the holder exists only after the next layout pass,
        // so the wait polls for it instead of reading it at once. Without the wait, a row off
        // screen would give a null holder.
        list.scrollToPosition(row);
        AppHost.until(() -> list.findViewHolderForAdapterPosition(row) != null, 20000);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** The text of that view in the given row, once the row's task has filled it. */
    String shows(RecyclerView list, int row, int id) throws InterruptedException {
        View v = cell(list, row, id);
        AppHost.until(() -> !text(v).isEmpty(), 20000);
        return text(v);
    }

    /**
     * Fails with ClassCastException if the view is not a TextView; every caller passes the id of a
     * text view.
     */
    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Taps the action of the snackbar that shows. */
    void undo() throws InterruptedException {
        // The action view comes from the material library's snackbar layout, so it is looked up by
        // the library's id. The wait requires it to be both present and shown, since the view can
        // exist before it is visible.
        int id = com.google.android.material.R.id.snackbar_action;
        AppHost.until(() -> a.findViewById(id) != null && a.findViewById(id).isShown(), 20000);
        a.findViewById(id).performClick();
    }

    /** A swipe of that row, as ItemTouchHelper reports it to the list's callback. */
    static void swipe(RecyclerView list, int row) throws Exception {
        // ItemTouchHelper attaches itself as an item decoration, which is how it is found here.
        // Its callback field is private, so it is read by reflection and onSwiped is called
        // directly with START, skipping the touch gesture. The row must be laid out, since
        // findViewHolderForAdapterPosition gives null otherwise.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                java.lang.reflect.Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.findViewHolderForAdapterPosition(row), androidx.recyclerview.widget.ItemTouchHelper.START);
                return;
            }
        }
        // Reached only when none of the list's decorations is an ItemTouchHelper.
        throw new AssertionError("no ItemTouchHelper");
    }

    /**
     * Returns VISIBLE, INVISIBLE or GONE for a view in the activity's tree; the home card headers
     * are checked this way.
     */
    int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Returns the fragment tagged BOTTOM_SHEET, cast to whatever type the caller assigns it to. It
     * is null when no sheet is open, which is how the tests detect a closed sheet. A wrong type
     * fails with ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T sheet() {
        return (T) a.fragmentManager.findFragmentByTag("BOTTOM_SHEET");
    }

    /**
     * Needs an open sheet whose view has been created, so callers wait for sheet().getView()
     * first.
     */
    View sheetView(int id) {
        return sheet().getView().findViewById(id);
    }

    /**
     * Reads only the children the list has laid out, in child order, not every adapter row; the
     * tests wait for the child count before calling it.
     */
    List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i).findViewById(id)));
        return out;
    }

    /**
     * Each call consumes the next intent Robolectric recorded for the activity, so the calls must
     * follow the order of the taps. A chooser is unwrapped to the intent inside it, so share
     * intents and open intents are checked the same way.
     */
    Intent started() {
        Intent i = shadowOf(a).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }

    @Test
    public void homeCardsShowWhileTheirTablesHaveRowsAndTheirHeadersOpenTheFullLists() throws Exception {
        start();
        a.viewPager.setCurrentItem(0);
        AppHost.run(200);
        // Once tab 0 is shown, all five home cards are attached. On a fresh start the four headers
        // stay hidden because their tables have no rows, while the discover card shows.
        for (String tag : new String[]{"favoritesFragment", "historyFragment", "songFavoritesFragment", "songHistoryFragment", "randomFragment"}) {
            assertNotNull(tag, a.fragmentManager.findFragmentByTag(tag));
        }
        assertEquals(View.VISIBLE, shown(R.id.discoverCardView));
        int[] titles = {R.id.title0, R.id.title1, R.id.title2, R.id.title3};
        for (int t : titles) assertEquals(View.GONE, shown(t));
        // the discover card: two rows of stations, new ones on a tap of its header
        StationsFragment random = (StationsFragment) a.fragmentManager.findFragmentByTag("randomFragment");
        // The discover list holds two grid rows of stations; with a span of 4 it holds 8. A header
        // tap replaces the list object, so the wait compares references, not contents.
        AppHost.until(() -> random.adapter.stations.size() > 0, 20000);
        int span = ((AutoFitRecyclerView.CenteredGridLayoutManager) random.recyclerView.getLayoutManager()).spanCount;
        assertEquals(2 * span, random.adapter.stations.size());
        List<app.db.dao.Station> shownBefore = random.adapter.stations;
        a.findViewById(R.id.randomStationsContainer).performClick();
        AppHost.until(() -> random.adapter.stations != shownBefore, 20000);
        assertEquals(2 * span, random.adapter.stations.size());

        // a station favourited and another played from the stations tab: favourites, history and song history show
        cell(stations(), 0, R.id.station_row_favorite_toggle).performClick();
        // Favouriting row 0 gives the favourites table a row, so its header, title0, turns
        // visible.
        AppHost.until(() -> shown(R.id.title0) == View.VISIBLE, 20000);
        // the favourite's remove button on the card, then the snackbar's undo
        RecyclerView favourites = a.fragmentManager.findFragmentByTag("favoritesFragment").getView().findViewById(R.id.card_list);
        // Removing the only favourite from the card empties the table and hides the header; the
        // undo puts the row back and the header shows again.
        cell(favourites, 0, R.id.ic_2_button).performClick();
        AppHost.until(() -> shown(R.id.title0) == View.GONE, 20000);
        undo();
        AppHost.until(() -> shown(R.id.title0) == View.VISIBLE, 20000);
        // Playing row 1 writes both the station history and the song history, so two headers show
        // at once, and LAST_STATION then holds that row's id, 100000024. Song favourites stay
        // hidden until a song is favourited.
        cell(stations(), 1, R.id.station_row_card).performClick();
        AppHost.until(() -> shown(R.id.title1) == View.VISIBLE && shown(R.id.title2) == View.VISIBLE, 20000);
        assertEquals(100000024, prefs.getInt("LAST_STATION", -1));
        assertEquals(View.GONE, shown(R.id.title3));
        // the song of the history row made a favourite: the song favourites header shows
        RecyclerView songs = a.fragmentManager.findFragmentByTag("songHistoryFragment").getView().findViewById(R.id.recyclerview);
        // Favouriting the song of the first song-history row gives the song favourites table its
        // first row.
        cell(songs, 0, R.id.favorites).performClick();
        AppHost.until(() -> shown(R.id.title3) == View.VISIBLE, 20000);
        // A second tap on row 0's toggle removes that favourite again, so only the favourites
        // header hides.
        cell(stations(), 0, R.id.station_row_favorite_toggle).performClick();
        AppHost.until(() -> shown(R.id.title0) == View.GONE, 20000);

        // The header containers and the tags of their full-list fragments are paired by index.
        int[] headers = {R.id.favoritesContainer, R.id.historyContainer, R.id.songFavoritesContainer, R.id.songHistoryContainer};
        String[] details = {"favoritesFragmentDetails", "historyFragmentDetails", "songFavoritesFragmentDetails", "songHistoryFragmentDetails"};
        // Each header replaces the fragment container with its full list, tagged as in details,
        // given CARD_TYPE 1 and pushed on the back stack as DETAILS. Back pops that entry, so the
        // fragment is gone and the next header is tapped from the home tab.
        for (int i = 0; i < 4; i++) {
            a.findViewById(headers[i]).performClick();
            AppHost.run(200);
            Fragment f = a.fragmentManager.findFragmentById(R.id.fragment_container);
            assertEquals(details[i], f.getTag());
            assertEquals(1, f.getArguments().getInt("CARD_TYPE"));
            assertEquals("DETAILS", a.fragmentManager.getBackStackEntryAt(0).getName());
            // Index 1 is the full history, which holds the one station played above. Its count
            // drops to 0 after the swipe and returns to 1 after the undo.
            if (i == 1) {
                // a played station swiped off the full history comes back with the snackbar's undo
                RecyclerView history = f.getView().findViewById(R.id.card_list);
                AppHost.until(() -> history.getAdapter().getItemCount() == 1, 20000);
                swipe(history, 0);
                AppHost.until(() -> history.getAdapter().getItemCount() == 0, 20000);
                undo();
                AppHost.until(() -> history.getAdapter().getItemCount() == 1, 20000);
            }
            a.onBackPressed();
            AppHost.run(200);
            assertNull(a.fragmentManager.findFragmentByTag(details[i]));
        }
    }

    @Test
    public void pickersFilterTheStationsByCountryOrTagAndCloseTheirSheet() throws Exception {
        start();
        // first start: the first station of the list is the last one, its neighbours wrap around the list's ends
        List<Integer> ids = new ArrayList<>(((com.melsanex.radiomobi.ui.StationSearchAdapter) stations().getAdapter()).items);
        assertEquals(ids.get(0).intValue(), prefs.getInt("LAST_STATION", -1));
        assertEquals(ids.get(1).intValue(), prefs.getInt("NEXT_STATION", -1));
        assertEquals(ids.get(35).intValue(), prefs.getInt("PREV_STATION", -1));
        cell(stations(), 35, R.id.station_row_card).performClick();
        AppHost.until(() -> prefs.getInt("LAST_STATION", -1) == ids.get(35), 20000);
        assertEquals(ids.get(0).intValue(), prefs.getInt("NEXT_STATION", -1));
        assertEquals(ids.get(34).intValue(), prefs.getInt("PREV_STATION", -1));
        // the caches the startup fills: the tags and the countries
        assertEquals(10, App.favorites.size());
        assertEquals(6, App.recentStations.size());
        a.viewPager.setCurrentItem(0);
        AppHost.run(200);
        // the country picker: one sheet however often tapped, countries with their flags
        a.findViewById(R.id.favoritesNewButton).performClick();
        AppHost.run(100);
        CountrySearchFragment countries = sheet();
        // A second tap while the sheet is open must not add another sheet; the same fragment
        // instance is still found under the tag.
        a.findViewById(R.id.favoritesNewButton).performClick();
        AppHost.run(100);
        assertSame(countries, sheet());
        RecyclerView rows = (RecyclerView) sheetView(R.id.stations_search_view);
        // The countries come sorted by name. The map gives italy the value 2, equal to Italy's
        // position in that list, and the flag image of the child at index 2 is awaited.
        AppHost.until(() -> rows.getChildCount() == 6, 20000);
        assertEquals(List.of("France", "Germany", "Italy", "Spain", "United Kingdom", "United States Of America"), texts(rows, R.id.artistName));
        assertEquals(Integer.valueOf(2), App.stationMap.get("italy"));
        AppHost.until(() -> ((android.widget.ImageView) rows.getChildAt(2).findViewById(R.id.artistImage)).getDrawable() != null, 20000);

        // searching narrows the rows; a tap filters the stations by that country and closes the sheet
        ((SearchView) sheetView(R.id.search)).setQuery("ita", false);
        // The query filters on the typed text without submitting; only Italy contains "ita".
        AppHost.until(() -> rows.getChildCount() == 1, 20000);
        rows.getChildAt(0).findViewById(R.id.artistCardView).performClick();
        // The tap closes the sheet, reloads the stations tab with 6 stations, saves COUNTRY_FILTER
        // and switches the pager to tab 1.
        AppHost.until(() -> sheet() == null && stations().getAdapter().getItemCount() == 6, 20000);
        assertEquals("italy", prefs.getString("COUNTRY_FILTER", null));
        assertEquals(1, a.viewPager.getCurrentItem());
        // rows are filled asynchronously: a reused row shows its old station until then
        for (int i = 0; i < 6; i++) {
            // Each of the 6 rows is scrolled into view and awaited until its bitrate line ends
            // with the country name.
            View cell = cell(stations(), i, R.id.station_row_bitrate);
            AppHost.until(() -> text(cell).endsWith("Italy"), 20000);
        }

        // the tag picker: a grid of three columns over the bundled tags; search, then a tap on a tag
        a.viewPager.setCurrentItem(0);
        AppHost.run(200);
        a.findViewById(R.id.historyNewButton).performClick();
        AppHost.run(100);
        SearchFragment tags = sheet();
        RecyclerView grid = (RecyclerView) sheetView(R.id.stations_search_view);
        // The tag grid uses a GridLayoutManager with 3 columns and shows all 10 tags before any
        // search.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        AppHost.until(() -> grid.getChildCount() == 10, 20000);
        assertEquals("Rock", text(grid.getChildAt(0).findViewById(R.id.tag_label)));
        ((SearchView) sheetView(R.id.search)).setQuery("ro", true);
        // Submitting "ro" keeps the tags whose text contains it, Rock and Electronic, in that
        // order, and saves the query as TAG_SEARCH.
        AppHost.until(() -> grid.getChildCount() == 2, 20000);
        assertEquals(List.of("Rock", "Electronic"), texts(grid, R.id.tag_label));
        assertEquals("ro", prefs.getString("TAG_SEARCH", null));
        ((View) grid.getChildAt(0).findViewById(R.id.tag_label).getParent()).performClick();
        // Picking a tag sets TAG_FILTER to the lower-case tag and resets COUNTRY_FILTER to empty,
        // so the tab lists the 12 stations with that tag.
        AppHost.until(() -> sheet() == null && stations().getAdapter().getItemCount() == 12, 20000);
        assertEquals("rock", prefs.getString("TAG_FILTER", null));
        assertEquals("", prefs.getString("COUNTRY_FILTER", null));

        // reopened, the tag picker keeps the last search; a sheet pulled down closes
        a.viewPager.setCurrentItem(0);
        AppHost.run(200);
        a.findViewById(R.id.historyNewButton).performClick();
        AppHost.run(300);
        SearchFragment again = sheet();
        // The reopened sheet is a new fragment instance, yet its search field shows the saved
        // TAG_SEARCH.
        assertTrue(again != tags);
        assertEquals("ro", ((SearchView) sheetView(R.id.search)).getQuery().toString());
        // Hiding the dialog's sheet through its BottomSheetBehavior is enough for the fragment to
        // be removed.
        BottomSheetBehavior.from((View) again.getDialog().findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_HIDDEN);
        AppHost.until(() -> sheet() == null, 20000);
    }

    /** Rows of the home card list of that tag (favourites, song favourites...). */
    int homeRows(String tag) {
        // Needs that card's fragment and view to exist, so it works only after the home tab has
        // been built; it counts adapter rows, not laid-out children.
        return ((RecyclerView) a.fragmentManager.findFragmentByTag(tag).getView().findViewById(R.id.card_list)).getAdapter().getItemCount();
    }

    int state() {
        // Returns the platform's PlaybackState values, where 3 is playing and 2 is paused; the
        // tests wait on these two.
        return a.mediaBrowserHelper.controller.getPlaybackState().getState();
    }

    @Test
    public void stationDetailsSheetShowsTheStationAndPlaysSharesAndFavouritesIt() throws Exception {
        start();
        // the info button of a stations row opens the details of that station
        cell(stations(), 1, R.id.station_row_info).performClick();
        // Row 1 is Radio Xenon, id 100000024, the id that the homepage link and the share text
        // carry.
        AppHost.until(() -> sheet() != null && sheet().getView() != null, 20000);
        assertEquals("Radio Xenon", text(sheetView(R.id.details_name)));
        assertEquals("United States Of America", text(sheetView(R.id.details_country)));
        assertEquals("electronic • jazz", text(sheetView(R.id.details_tags)));
        // The bitrate line joins the number, the app's unit string and the codec. The song card is
        // invisible because nothing is playing yet.
        assertEquals("160" + a.getString(R.string.answers) + " - OGG", text(sheetView(R.id.details_bitrate)));
        assertEquals(View.INVISIBLE, sheetView(R.id.details_song_card).getVisibility());

        // Each click records one intent, which started() reads back before the next click.
        sheetView(R.id.details_homepage).performClick();
        assertEquals("http://127.0.0.1:8080/station/100000024", started().getDataString());
        sheetView(R.id.details_share).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains("Radio Xenon"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("100000024"));

        // The favourite button toggles: one tap adds the station to the home favourites card, and
        // a second tap removes it.
        sheetView(R.id.details_favorite).performClick();
        AppHost.until(() -> homeRows("favoritesFragment") == 1, 20000);
        sheetView(R.id.details_favorite).performClick();
        AppHost.until(() -> homeRows("favoritesFragment") == 0, 20000);

        // play: this station starts; a second tap on the playing station pauses it
        sheetView(R.id.details_play).performClick();
        // Play selects this station and reaches state 3; the same button pressed on the playing
        // station moves it to state 2.
        AppHost.until(() -> a.selectedStation == 100000024 && state() == 3, 20000);
        sheetView(R.id.details_play).performClick();
        AppHost.until(() -> state() == 2, 20000);
        ((androidx.fragment.app.DialogFragment) sheet()).dismiss();
        AppHost.run(200);

        // a long press on a stations row or on a discover card opens the details of its station
        cell(stations(), 2, R.id.station_row_card).performLongClick();
        // A long press opens the same details sheet, here for row 2.
        AppHost.until(() -> sheet() != null && sheet().getView() != null, 20000);
        assertEquals("Radio Granite", text(sheetView(R.id.details_name)));
        ((androidx.fragment.app.DialogFragment) sheet()).dismiss();
        AppHost.run(200);
        a.viewPager.setCurrentItem(0);
        // The discover grid fills asynchronously, so the wait needs a holder at position 0 with a
        // non-empty title before the name is read for comparison.
        RecyclerView grid = a.fragmentManager.findFragmentByTag("randomFragment").getView().findViewById(R.id.stations_grid);
        AppHost.until(() -> grid.findViewHolderForAdapterPosition(0) != null
                && !text(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.station_card_title)).isEmpty(), 20000);
        String name = text(cell(grid, 0, R.id.station_card_title));
        cell(grid, 0, R.id.station_card).performLongClick();
        AppHost.until(() -> sheet() != null && sheet().getView() != null, 20000);
        assertEquals(name, text(sheetView(R.id.details_name)));
        sheetView(R.id.details_homepage).performClick();
        // The discover stations vary, so only the link's prefix is checked.
        assertTrue(started().getDataString().startsWith("http://127.0.0.1:8080/station/"));
    }

    @Test
    public void nowPlayingAndSongSheetsControlThePlayerAndTheFavourites() throws Exception {
        start();
        // Waiting for a subtitle ensures the song title has arrived before the now-playing sheet
        // is read.
        cell(stations(), 0, R.id.station_row_card).performClick();
        AppHost.until(() -> state() == 3 && !text(a.findViewById(R.id.subtitle_text)).isEmpty(), 20000);
        // The home card opens the now-playing sheet, whose song title must equal the subtitle
        // under the player.
        a.findViewById(R.id.home_card).performClick();
        AppHost.until(() -> sheet() != null && sheet().getView() != null, 20000);
        assertEquals("Radio Island", text(sheetView(R.id.bottomsheet_text_station_name)));
        assertEquals("Italy", text(sheetView(R.id.bottomsheet_text_country)));
        String song = text(sheetView(R.id.bottomsheet_text_song_title));
        assertEquals(text(a.findViewById(R.id.subtitle_text)), song);

        // the station and the song made favourites from the sheet (a second station favourite from its row)
        cell(stations(), 1, R.id.station_row_favorite_toggle).performClick();
        // With row 1 already a favourite, the sheet's skip_previous button adds the playing
        // station as the second favourite, and song_info adds the song as the first song
        // favourite.
        AppHost.until(() -> homeRows("favoritesFragment") == 1, 20000);
        sheetView(R.id.bottomsheet_image_skip_previous).performClick();
        AppHost.until(() -> homeRows("favoritesFragment") == 2, 20000);
        sheetView(R.id.bottomsheet_image_song_info).performClick();
        AppHost.until(() -> homeRows("songFavoritesFragment") == 1, 20000);
        // the song title is copied; the station shared
        sheetView(R.id.bottomsheet_text_song_title).performClick();
        // Tapping the song title puts it on the primary clip, which is read back through the
        // ClipboardManager.
        android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(song, clip.getPrimaryClip().getItemAt(0).getText().toString());
        sheetView(R.id.bottomsheet_image_info).performClick();
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT).contains("Radio Island"));
        // volume steps
        android.media.AudioManager audio = (android.media.AudioManager) a.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Each volume button moves STREAM_MUSIC by one step from the starting value.
        int volume = audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
        sheetView(R.id.bottomsheet_button_vol_up).performClick();
        AppHost.until(() -> audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) == volume + 1, 20000);
        sheetView(R.id.bottomsheet_button_vol_down).performClick();
        AppHost.until(() -> audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) == volume, 20000);
        // next and previous step through the favourites, as the service holds them (RadioTask 5); pause; sleep timer
        app.dbtask.RadioTask favourites = new app.dbtask.RadioTask(new com.melsanex.radiomobi.ui.TaskDispatcher(12, (byte) 0), 5);
        favourites.execute(a.getApplicationContext());
        AppHost.until(() -> App.playbackHistory.size() == 2, 20000);
        assertTrue(App.playbackHistory.containsAll(List.of(100000009, 100000024)));
        // Stop moves the selection to 100000024, and quit moves it back to 100000009 and plays it.
        // The play button then pauses, and skip_next opens an AlertDialog, which the test
        // dismisses.
        sheetView(R.id.bottomsheet_image_stop).performClick();
        AppHost.until(() -> a.selectedStation == 100000024, 20000);
        sheetView(R.id.bottomsheet_image_quit).performClick();
        AppHost.until(() -> a.selectedStation == 100000009 && state() == 3, 20000);
        sheetView(R.id.bottomsheet_image_play).performClick();
        AppHost.until(() -> state() == 2, 20000);
        sheetView(R.id.bottomsheet_image_skip_next).performClick();
        AppHost.run(200);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // a cast device chosen while the sheet is open: the volume bar follows the device and moves it
        com.google.android.gms.cast.framework.CastSession cast = new com.google.android.gms.cast.framework.CastSession();
        com.google.android.gms.cast.framework.CastContext.getSharedInstance(a).getSessionManager().startSession(cast);
        AppHost.run(300);
        com.melsanex.radiomobi.ui.ListSheetFragment nowPlaying = sheet();
        assertTrue(nowPlaying.isCastConnected());
        cast.setVolume(0.4);
        assertEquals(6, nowPlaying.volumeSeekBar.getProgress());
        sheetView(R.id.bottomsheet_button_vol_up).performClick();
        assertEquals(7 / 15.0, cast.getVolume(), 0.001);
        // after a pause and a resume the bar still follows the device
        AppHost.controller.pause().resume();
        cast.setVolume(0.6);
        assertEquals(9, nowPlaying.volumeSeekBar.getProgress());
        // Ending the session here leaves none open for the song sheets that follow.
        com.google.android.gms.cast.framework.CastContext.getSharedInstance(a).getSessionManager().endCurrentSession(true);
        AppHost.run(300);
        sheetView(R.id.bottomsheet_button_close).performClick();
        AppHost.until(() -> sheet() == null, 20000);

        // the song-info sheet of a song-favourite row, then of a song-history row
        a.viewPager.setCurrentItem(0);
        // A song-favourite row opens the song sheet for the song favourited above.
        RecyclerView songFavourites = a.fragmentManager.findFragmentByTag("songFavoritesFragment").getView().findViewById(R.id.card_list);
        cell(songFavourites, 0, R.id.card_view_top).performClick();
        AppHost.until(() -> sheet() != null && sheet().getView() != null, 20000);
        assertEquals(song, text(sheetView(R.id.medialist_txt_song)));
        ((androidx.fragment.app.DialogFragment) sheet()).dismiss();
        AppHost.until(() -> sheet() == null, 20000);
        // A song-history row opens the same sheet with the station's name and country. In this
        // sheet, play_button removes the song favourite, and card_song plays its station,
        // 100000009.
        RecyclerView songs = a.fragmentManager.findFragmentByTag("songHistoryFragment").getView().findViewById(R.id.recyclerview);
        cell(songs, 0, R.id.cardview).performClick();
        AppHost.until(() -> sheet() != null && sheet().getView() != null, 20000);
        assertEquals(song, text(sheetView(R.id.medialist_txt_song)));
        assertEquals("Radio Island", text(sheetView(R.id.track_countfull)));
        assertEquals("Italy", text(sheetView(R.id.txt_country)));
        sheetView(R.id.play_button).performClick();
        AppHost.until(() -> homeRows("songFavoritesFragment") == 0, 20000);
        // The YouTube, web search and share buttons each record one intent, which started() reads
        // back in the order of the clicks.
        sheetView(R.id.btn_watch_yt).performClick();
        assertTrue(started().getDataString().startsWith("https://www.youtube.com/"));
        sheetView(R.id.btn_webs).performClick();
        assertEquals(song, started().getStringExtra(android.app.SearchManager.QUERY));
        sheetView(R.id.btn_share).performClick();
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT).contains(song));
        sheetView(R.id.card_song).performClick();
        AppHost.until(() -> a.selectedStation == 100000009 && state() == 3, 20000);
    }
}

/*
 * Checks that tab 1's station list is narrowed by a genre or a country picked from a bottom sheet,
 * by a toolbar search, or by a filter saved from an earlier start. The tab's close button or an
 * empty query shows every station again. Each filter is followed through tab 1's label, its
 * close-button visibility, the TAG_FILTER and COUNTRY_FILTER preferences and the activity's
 * searchHint. count reads the adapter of the list in the view pager, and the waits poll it until
 * it equals the expected number of stations. The menu_about item opens the genre sheet and
 * menu_help opens the country sheet.
 */
package com.melsanex.radiomobi;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.StationListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;

/** Tab 1 filtered by a genre, a country or a typed query, and cleared again with the tab's close button. */
@RunWith(RobolectricTestRunner.class)
public class MainFilterTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = fresh();
    }

    /**
     * Tab 1 uses a custom view holding a text label and a close button, both looked up by id.
     */
    static View tab1(MainActivity a) {
        return ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).getCustomView();
    }

    static StationListFragment stations(MainActivity a) {
        return (StationListFragment) a.findStationFragment();
    }

    /** The station names tab 1 shows now, as its adapter holds them. */
    static int count(MainActivity a) {
        // Takes the first RecyclerView with id rv inside the view pager as tab 1's list; its
        // adapter count is the number of stations held, not the number of rows laid out.
        RecyclerView list = a.viewPager.findViewById(R.id.rv);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void genreFromTheGenreSheetFiltersTab1AndItsCloseButtonClearsIt() throws Exception {
        MainActivity a = start();
        // Starting from tab 0 shows that picking a genre switches the pager to tab 1.
        a.viewPager.setCurrentItem(0, false);
        assertTrue(menu(a, R.id.menu_about));
        // Rows can appear after the sheet does, so the wait needs both the fragment and at least
        // one laid-out row before clickRow can find jazz.
        AppHost.until(() -> dialogView(a, "BOTTOM_SHEET") != null
                && ((RecyclerView) dialogView(a, "BOTTOM_SHEET").findViewById(R.id.stations_search_view)).getChildCount() > 0, 20000);
        clickRow(dialogView(a, "BOTTOM_SHEET").findViewById(R.id.stations_search_view), "jazz");
        // 8 stations match jazz; waiting for the progress bar to leave keeps the asserts below
        // from running while tab 1 still loads.
        AppHost.until(() -> count(a) == 8 && stations(a).progressBar.getVisibility() != View.VISIBLE, 20000);

        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals("Jazz", text(tab1(a).findViewById(R.id.text)));
        assertEquals(View.VISIBLE, tab1(a).findViewById(R.id.button).getVisibility());
        assertEquals("jazz", prefs.getString("TAG_FILTER", null));
        // A genre filter sets the country filter to an empty string, and the chosen tag is added
        // to LAST_TAGS.
        assertEquals("", prefs.getString("COUNTRY_FILTER", null));
        assertTrue(prefs.getString("LAST_TAGS", "").contains("jazz"));
        assertEquals(a.getString(R.string.search_stations_in) + "jazz", a.searchHint);

        // The close button drops the filter: all 36 stations return, the label resets, the button
        // hides, and TAG_FILTER and searchHint become empty.
        tab1(a).findViewById(R.id.button).performClick();
        AppHost.until(() -> count(a) == 36, 20000);
        assertEquals(a.getString(R.string.all_stations), text(tab1(a).findViewById(R.id.text)));
        assertEquals(View.GONE, tab1(a).findViewById(R.id.button).getVisibility());
        assertEquals("", prefs.getString("TAG_FILTER", null));
        assertEquals("", a.searchHint);
    }

    @Test
    public void countryFromTheCountrySheetFiltersTab1() throws Exception {
        MainActivity a = start();
        assertTrue(menu(a, R.id.menu_help));
        AppHost.until(() -> dialogView(a, "BOTTOM_SHEET") != null
                && ((RecyclerView) dialogView(a, "BOTTOM_SHEET").findViewById(R.id.stations_search_view)).getChildCount() > 0, 20000);
        clickRow(dialogView(a, "BOTTOM_SHEET").findViewById(R.id.stations_search_view), "italy");
        // Italy has 6 stations; the label and hint use the display name while COUNTRY_FILTER keeps
        // the lower-case key.
        AppHost.until(() -> count(a) == 6 && stations(a).progressBar.getVisibility() != View.VISIBLE, 20000);

        assertEquals("Italy", text(tab1(a).findViewById(R.id.text)));
        assertEquals("italy", prefs.getString("COUNTRY_FILTER", null));
        assertEquals("", prefs.getString("TAG_FILTER", null));
        assertEquals(a.getString(R.string.search_stations_in) + "Italy", a.searchHint);
    }

    @Test
    public void savedFilterIsAppliedAgainOnTheNextStart() throws Exception {
        // FIRST_RUN false makes this a later start, with a country filter left from before that
        // tab 1 must apply on its own.
        prefs.edit().putBoolean("FIRST_RUN", false).putString("COUNTRY_FILTER", "united states of america").commit();
        MainActivity a = start();
        AppHost.until(() -> count(a) == 6, 20000);
        assertEquals("United States", text(tab1(a).findViewById(R.id.text)));
        // The assertion holds when START_COUNT is 1 after this start.
        assertEquals(2, prefs.getInt("START_COUNT", 0) + 1);
    }

    @Test
    public void searchFromTheToolbarFiltersTab1AndHidesThePlayerWhileOpen() throws Exception {
        MainActivity a = start();
        a.viewPager.setCurrentItem(0, false);
        // A tap on the toolbar opens the search view expanded and hides the preferences item, and
        // focusing the text field hides the bottom player layout.
        a.findViewById(R.id.toolbar).performClick();
        SearchView search = a.searchView;
        assertFalse(search.isIconified());
        assertFalse(a.optionsMenu.findItem(R.id.menu_preferences).isVisible());
        search.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        assertEquals(View.GONE, a.bottomLayout.getVisibility());

        // Submitting island matches one station, moves the pager to tab 1 and labels it with the
        // capitalised query.
        search.setQuery("island", true);
        AppHost.until(() -> count(a) == 1, 20000);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals("Island", text(tab1(a).findViewById(R.id.text)));


        // The first back collapses the search and restores the menu item and the player; only a
        // second back finishes the activity.
        back(a);
        assertTrue(search.isIconified());
        assertTrue(a.optionsMenu.findItem(R.id.menu_preferences).isVisible());
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyingTheToolbarSearchShowsAllStationsAgain() throws Exception {
        MainActivity a = start();
        // A query with no match still relabels tab 1 and empties it, so the wait checks both.
        a.searchView.setQuery("zzzz", true);
        AppHost.until(() -> "Zzzz".equals(text(tab1(a).findViewById(R.id.text))) && count(a) == 0, 20000);

        // Submitting an empty query clears the search rather than filtering by nothing.
        a.searchView.setQuery("", true);
        AppHost.until(() -> count(a) == 36, 20000);
        assertEquals("All Stations", text(tab1(a).findViewById(R.id.text)));
    }

    /** The back key, as a device sends it: the action bar collapses an open search first. */
    static void back(MainActivity a) {
        // Both a down and an up event are sent, since the back action fires on the key's release.
        a.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

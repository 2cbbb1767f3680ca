/*
 * Checks the player bar at the bottom of the main screen. Play and pause follow the service's
 * playback state, and the favourite, share and station buttons act on the selected station. The
 * skip buttons pick the next station from the list it was played from, or from the stations list
 * when the setting chooses it. Every test begins from playing(), which starts the screen and waits
 * until the controller reports playing and a song title is shown.
 */
package com.melsanex.radiomobi;

import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.ui.ListSheetFragment;
import com.melsanex.radiomobi.ui.FavoriteStationsFragment;
import com.melsanex.radiomobi.ui.MainActivity;

import app.dbtask.StationActionTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The player bar of the main screen: its buttons, and how it follows the playback service. */
@RunWith(RobolectricTestRunner.class)
public class MainPlayerBarTest {
    @Before
    public void setUp() {
        fresh();
    }

    /** Plays the station the first start put in the bar (the most played one), and waits for its song. */
    static MainActivity playing() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.play_button).performClick();
        // A non-empty subtitle means song metadata reached the bar, which the first test compares
        // with currentSongTitle.
        AppHost.until(() -> state(a) == PlaybackStateCompat.STATE_PLAYING && a.subtitleText.getText().length() > 0, 20000);
        return a;
    }

    /**
     * The same shadow lookup as in the cast test, here for any image button.
     */
    int icon(View button) {
        return shadowOf(((android.widget.ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playButtonPlaysAndPausesAndTheBarFollowsTheStream() throws Exception {
        MainActivity a = playing();
        // 100000009 is the station the first start put in the bar; playing it stores it as
        // LAST_STATION.
        assertEquals(100000009, a.selectedStation);
        assertEquals(100000009, prefs().getInt("LAST_STATION", -1));
        assertEquals("Radio Island", text(a.titleText));
        assertEquals(R.drawable.ic_pause, icon(a.playButton));
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        assertEquals("Radio Island", a.pendingLabel.toString());
        assertEquals(a.currentSongTitle, text(a.subtitleText));
        // the station name starts scrolling a little after it changed
        AppHost.until(() -> a.titleText.isSelected(), 10000);

        a.findViewById(R.id.play_button).performClick();
        AppHost.until(() -> state(a) == PlaybackStateCompat.STATE_PAUSED, 20000);
        assertEquals(R.drawable.ic_play, icon(a.playButton));

        // leaving the screen unbinds from the service
        a.finish();
        // onDestroy is called directly after finish so the unbind happens inside the test: the
        // controller is cleared and the browser disconnected.
        a.onDestroy();
        assertNull(a.mediaBrowserHelper.controller);
        assertFalse(((android.support.v4.media.MediaBrowserCompat) a.mediaBrowserHelper.browser).isConnected());
    }

    @Test
    public void barButtonsFavouriteShareAndOpenTheStation() throws Exception {
        MainActivity a = playing();
        // The favourite is checked by its toast, then read back from the database off the main
        // thread through bg.
        a.findViewById(R.id.favorite_button).performClick();
        AppHost.until(() -> "Station added to favorites".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertNotNull(bg(() -> AppDatabase.getDatabase(a).getFavoritesDao().loadFavorite(a.selectedStation)));

        a.findViewById(R.id.share_button).performClick();
        // Share starts a chooser whose wrapped intent carries the station name in its text.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(a.pendingLabel.toString()));

        // Tapping the home card opens the station's list sheet.
        a.findViewById(R.id.home_card).performClick();
        AppHost.until(() -> a.fragmentManager.findFragmentByTag("BOTTOM_SHEET") instanceof ListSheetFragment, 20000);
    }

    @Test
    public void skipFollowsTheListTheStationWasPlayedFromAsTheSettingsChoose() throws Exception {
        MainActivity a = playing();
        // StationActionTask with action 1 runs for ALPHA and then BRAVO through bg; afterwards the
        // playback history holds two entries and the favourites list shows two rows.
        for (int id : new int[] {ServiceFixture.ALPHA, ServiceFixture.BRAVO}) bg(() -> new StationActionTask(1, a, id).doInBackground());
        AppHost.until(() -> App.playbackHistory.size() == 2, 10000);

        // played from the stations list: its neighbours
        clickRow(a.viewPager.findViewById(R.id.rv), "Radio Island");
        // The expected station is the one the app saved as PREV_STATION after the click; skip
        // rejects -1, the value when none was saved.
        skip(a, R.id.skip_prev_button, prefs().getInt("PREV_STATION", -1));

        // played from the favourites (newest first): the next favourite
        RecyclerView favorites = ServiceScreenTest.fragment(a, FavoriteStationsFragment.class).getView().findViewById(R.id.card_list);
        // The favourites list fills after its fragment loads, so the wait needs both rows; newest
        // first, the next after Bravo is Alpha.
        AppHost.until(() -> favorites.getChildCount() == 2, 10000);
        clickRow(favorites, "Radio Bravo");
        skip(a, R.id.skip_next_button, ServiceFixture.ALPHA);

        // the settings' stations list, wherever the station came from
        prefs().edit().putInt("PREV_NEXT_BEHAVIOUR", 0).commit();
        // With PREV_NEXT_BEHAVIOUR 0, next follows NEXT_STATION from the stations list even though
        // Alpha was played from the favourites.
        skip(a, R.id.skip_next_button, prefs().getInt("NEXT_STATION", -1));
    }

    /** Presses a skip button and waits for the station it should play. */
    static void skip(MainActivity a, int button, int expected) throws Exception {
        // A missing preference reads as -1, which must not pass as a target.
        assertNotEquals(-1, expected);
        a.findViewById(button).performClick();
        // Both the station id and a playing state are required, so a skip that selects the station
        // but does not play still times out.
        AppHost.until(() -> a.selectedStation == expected && state(a) == PlaybackStateCompat.STATE_PLAYING, 20000);
    }
}

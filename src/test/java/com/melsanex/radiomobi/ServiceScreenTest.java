/*
 * Runs the whole app through MainActivity under Robolectric to check service behaviour that
 * involves the screens: a pause press during a cast session, and the highlight of the last played
 * station's row in three lists. launch resets the database and the process flags, starts the
 * activity and waits until the splash fragment is gone. The controller comes from the activity's
 * media browser helper and is null until it has connected, so state returns -1 until then. The
 * After method ends any cast session and stops playback through that controller.
 */
package com.melsanex.radiomobi;

import android.app.Application;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.melsanex.radiomobi.ui.FavoriteStationsFragment;
import com.melsanex.radiomobi.ui.HistoryFragment;
import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.StationListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.db.dao.HistoryStation;
import app.dbtask.RefreshStationTask;
import app.dbtask.StationActionTask;
import app.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The service's jobs that need the app on screen: the pause button while casting, the lists' highlight of the station playing. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity activity;

    @After
    public void end() {
        // The cast session is ended first, so that no session carries over into the next test.
        CastContext.getSharedInstance(app).getSessionManager().endCurrentSession(true);
        // Each link can be null: a test may fail before launch, or before the browser helper has
        // connected.
        if (activity != null && activity.mediaBrowserHelper != null && activity.mediaBrowserHelper.controller != null) {
            activity.mediaBrowserHelper.controller.getTransportControls().stop();
        }
    }

    MainActivity launch() throws Exception {
        DbFixture.reset();
        App.paused = true;
        App.nightMode = false;
        // the server knows no country for this caller: the first run selects none, tab 1 lists every station
        System.setProperty("standin.ip", "");
        activity = AppHost.launch();
        // Waits up to 20000 until the splash fragment is no longer in the fragment manager.
        AppHost.until(() -> activity.getSupportFragmentManager().findFragmentByTag("splashFragment") == null, 20000);
        return activity;
    }

    MediaControllerCompat controller() {
        return activity.mediaBrowserHelper == null ? null : activity.mediaBrowserHelper.controller;
    }

    int state() {
        return controller() == null ? -1 : ServiceFixture.state(controller());
    }

    @Test
    public void pauseWhileCastingStopsTheCastDevice() throws Exception {
        launch();
        AppHost host = new AppHost();
        host.activity = activity;
        host.find("play_button").performClick();
        // The play button must first bring the session to STATE_PLAYING.
        AppHost.until(() -> state() == 3, 20000);
        // a cast device is chosen: the station moves there (the app's cast listener) and stops here
        CastSession session = new CastSession();
        CastContext.getSharedInstance(app).getSessionManager().startSession(session);
        // Starting a session on the shared manager moves the station to the cast device: local
        // state 2 (paused) while the remote client plays.
        AppHost.until(() -> state() == 2 && session.getRemoteMediaClient().getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING, 10000);

        // the pause button while casting stops the cast device; nothing starts here
        host.find("play_button").performClick();
        AppHost.until(() -> session.getRemoteMediaClient().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE, 10000);
        // The pause press stops only the remote player; the local session stays paused.
        assertEquals(2, state());
    }

    /** Repaints the row of the station with a marker colour, scrolls the list a little: the row is highlighted again. */
    static void scrollKeepsHighlight(RecyclerView list, int position, int cardId) throws InterruptedException {
        // A position of -1, meaning the station was not found, fails here instead of at the view
        // holder lookup.
        assertTrue(position >= 0);
        list.scrollToPosition(position);
        AppHost.run(300);
        CardView card = list.findViewHolderForAdapterPosition(position).itemView.findViewById(cardId);
        // The expected colour is resolved from the list's own theme.
        int highlight = AppUtils.resolveThemeAttribute(list.getContext(), R.attr.colorLightBackgroundPrimary);
        // A marker colour, so that the final check can only pass if the card is painted again
        // after the scroll.
        card.setCardBackgroundColor(0xFF123456);
        boolean vertical = list.getLayoutManager().canScrollVertically();
        // Nudges the list by one pixel along the axis it scrolls on, then back to where it was.
        list.scrollBy(vertical ? 0 : 1, vertical ? 1 : 0);
        list.scrollBy(vertical ? 0 : -1, vertical ? -1 : 0);
        AppHost.run(100);
        // The adapter's class name is the message, so a failure names the list.
        assertEquals(list.getAdapter().getClass().getSimpleName(), highlight, card.getCardBackgroundColor().getDefaultColor());
    }

    /** The fragment's list. */
    static RecyclerView list(Fragment fragment) {
        // Searches the fragment's view tree breadth-first and returns the first RecyclerView
        // reached.
        ArrayDeque<View> views = new ArrayDeque<>(List.of(fragment.getView()));
        while (!(views.peek() instanceof RecyclerView)) {
            View v = views.poll();
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        return (RecyclerView) views.peek();
    }

    /** The first fragment of that type (the ones of the tabs come first). */
    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        // Returns the first match in the fragment manager's order.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void listsKeepTheLastPlayedStationHighlightedWhileScrolling() throws Exception {
        launch();
        int station = 100000005;
        // a dozen favourites and recent stations, this station among them, so that the lists scroll
        List<Integer> ids = new ArrayList<>(List.of(station));
        // Fills the list with consecutive bundled ids from 100000001, skipping the station itself,
        // until there are 12: the station followed by 100000001 to 100000004 and 100000006 to
        // 100000012.
        for (int id = 100000001; ids.size() < 12; id++) if (id != station) ids.add(id);
        for (int id : ids) {
            DbFixture.bg(() -> new StationActionTask(1, app, id).doInBackground());
            DbFixture.bg(() -> new RefreshStationTask(app, id).doInBackground());
        }
        AppUtils.playStation(activity, station, false);
        // playStation with false only loads the station; its LAST_STATION entry shows the service
        // has it.
        AppHost.until(() -> AppUtils.getPreferences(app).getInt("LAST_STATION", -1) == station, 10000);

        StationListFragment stations = fragment(activity, StationListFragment.class);
        scrollKeepsHighlight(list(stations), stations.adapter.items.indexOf(station), R.id.station_row_selected);

        FavoriteStationsFragment favorites = fragment(activity, FavoriteStationsFragment.class);
        // The favourites adapter fills in later, so the test waits for all 12 rows.
        AppHost.until(() -> favorites.adapter.items != null && favorites.adapter.items.size() == 12, 10000);
        scrollKeepsHighlight(list(favorites), favorites.findPositionById(station, favorites.adapter.items), R.id.card_view_bot);

        HistoryFragment history = fragment(activity, HistoryFragment.class);
        AppHost.until(() -> history.adapter.favorites != null && history.adapter.favorites.size() == 12, 10000);
        int row = -1;
        // HistoryFragment's adapter keeps its rows in favorites; the loop keeps the last matching
        // index and leaves -1 if none matches, which scrollKeepsHighlight rejects.
        for (int i = 0; i < history.adapter.favorites.size(); i++) {
            if (((HistoryStation) history.adapter.favorites.get(i)).stationId == station) row = i;
        }
        scrollKeepsHighlight(list(history), row, R.id.card_view_bot);
    }
}

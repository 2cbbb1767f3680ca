/*
 * Runs the toolbar's own menu items on a started main screen. menu_recommended opens the
 * sleep-timer dialog, exercised through start, cancel, restart and expiry. menu_preferences shows
 * settings as a back-stack fragment, and menu_donate quits. Timer expiry is reached by advancing
 * the main looper with Robolectric's idleFor. The process exit in the quit test is caught by a
 * temporary SecurityManager that records the status and throws.
 */
package com.melsanex.radiomobi;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.SettingsFragment;
import com.melsanex.radiomobi.ui.SleepTimerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar menu's own items: sleep timer, settings (and Back out of them), quit. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Before
    public void setUp() {
        fresh();
    }

    /**
     * The timer dialog is looked up under the shared DIALOG tag, so the cast fails if another
     * dialog fragment holds that tag.
     */
    static SleepTimerDialog timerDialog(MainActivity a) {
        return (SleepTimerDialog) a.fragmentManager.findFragmentByTag("DIALOG");
    }

    /**
     * Clicks one AlertDialog button of the open timer dialog, then waits 100 ms for its effects
     * before the caller asserts.
     */
    static void press(MainActivity a, int button) throws InterruptedException {
        ((AlertDialog) timerDialog(a).getDialog()).getButton(button).performClick();
        AppHost.run(100);
    }

    @Test
    public void sleepTimerStartsRestartsCancelsAndPausesPlaybackWhenItEnds() throws Exception {
        MainActivity a = start();
        assertEquals(View.GONE, a.sleepTimerButton.getVisibility());
        assertTrue(menu(a, R.id.menu_recommended));
        AppHost.run(100);
        // Goes from the picker to the root of the dialog's content, so the other views in it can
        // be found by id.
        View dialog = timerDialog(a).getDialog().findViewById(R.id.spinner_sleep_timer).getRootView();
        // With no timer running, the picker starts at index 2, the save container is hidden and
        // the neutral button is gone.
        assertEquals(2, ((NumberPicker) dialog.findViewById(R.id.spinner_sleep_timer)).getValue());
        assertEquals(View.GONE, dialog.findViewById(R.id.onsave_container).getVisibility());
        assertEquals(View.GONE, ((AlertDialog) timerDialog(a).getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        // the third choice, 15 minutes
        press(a, DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.sleep_timer_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.sleepTimerButton.getVisibility());
        assertTrue(a.sleepTimerSet);
        // Index 2 is saved as SLEEP_TIMER_VALUE, and the remaining time lies in the last minute up
        // to 15 × 60 × 1000 = 900000 ms.
        assertEquals(2, prefs().getInt("SLEEP_TIMER_VALUE", -1));
        assertTrue(a.sleepTimerRemaining > 14 * 60 * 1000 && a.sleepTimerRemaining <= 15 * 60 * 1000);

        // the timer's button reopens it with the time left, restart and cancel
        a.sleepTimerButton.performClick();
        AppHost.run(100);
        dialog = timerDialog(a).getDialog().findViewById(R.id.spinner_sleep_timer).getRootView();
        // Reopened while a timer runs, the dialog shows the save container and turns the neutral
        // button into cancel.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.onsave_container).getVisibility());
        assertEquals(a.getString(R.string.cancel_sleep_timer),
                ((AlertDialog) timerDialog(a).getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        press(a, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(a.getString(R.string.sleeptimer_canceled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.sleepTimerButton.getVisibility());
        assertFalse(a.sleepTimerSet);

        // Now with playback running, the timer is set again and then confirmed a second time from
        // its button, which restarts it with the reset toast.
        a.findViewById(R.id.play_button).performClick();
        AppHost.until(() -> state(a) == PlaybackStateCompat.STATE_PLAYING, 20000);
        menu(a, R.id.menu_recommended);
        AppHost.run(100);
        press(a, DialogInterface.BUTTON_POSITIVE);
        a.sleepTimerButton.performClick();
        AppHost.run(100);
        press(a, DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.sleep_timer_reset), ShadowToast.getTextOfLatestToast());

        // fifteen minutes later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(1));
        // Expiry pauses playback, hides the timer button, clears sleepTimerSet and shows the stop
        // message both as a toast and inside the parent layout.
        AppHost.until(() -> state(a) == PlaybackStateCompat.STATE_PAUSED, 20000);
        assertEquals(View.GONE, a.sleepTimerButton.getVisibility());
        assertFalse(a.sleepTimerSet);
        assertEquals(a.getString(R.string.stop_notification), ShadowToast.getTextOfLatestToast());
        assertTrue(shows(a.findViewById(R.id.parent), a.getString(R.string.stop_notification)));
    }

    @Test
    public void settingsOpenOverTheScreenAndBackClosesThem() throws Exception {
        MainActivity a = start();
        // Settings come in as one back-stack entry, so onBackPressed pops it and the activity
        // stays open.
        assertTrue(menu(a, R.id.menu_preferences));
        AppHost.run(300);
        assertTrue(a.fragmentManager.findFragmentByTag("settingsFragment") instanceof SettingsFragment);
        assertEquals(1, a.fragmentManager.getBackStackEntryCount());
        a.onBackPressed();
        AppHost.run(300);
        assertNull(a.fragmentManager.findFragmentByTag("settingsFragment"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void quitStopsPlaybackAndEndsTheProcess() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.play_button).performClick();
        AppHost.until(() -> state(a) == PlaybackStateCompat.STATE_PLAYING, 20000);
        // A one-element array lets the anonymous SecurityManager write the exit status; -1 means
        // no exit was seen.
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // The replacement turns System.exit into a SecurityException after recording the status;
        // checkPermission is left empty so that setting the old manager back is still allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // The quit item must reach System.exit, so a normal return fails the test.
            menu(a, R.id.menu_donate);
            fail("the process goes on");
        } catch (SecurityException expected) {
        } finally {
            // The old manager goes back in finally, so later tests do not run under the recording
            // manager.
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        // The exit status must be 0, and afterwards the controller must no longer report playing.
        AppHost.until(() -> state(a) != PlaybackStateCompat.STATE_PLAYING, 20000);
    }
}

/*
 * A Robolectric test that launches MainActivity, starts the sleep timer from the toolbar menu and
 * dialog, and then runs the main looper's clock five minutes forward. Once the timer ends, it
 * finds the snackbar under the parent view and checks its text, width, horizontal gravity,
 * elevation, window fitting and background. The recursive find helper walks the view tree
 * depth-first and returns the first SnackbarLayout it meets.
 */
package com.melsanex.radiomobi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's snackbar style (CompatHelpers.styleSnackbarView), as the end of the sleep timer shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdsSnackbarTest {
    @Test
    public void sleepTimerEndShowsTheStyledSnackbar() throws Exception {
        MainActivity activity = AppHost.launch();
        // The menu and its dialog are used only after the splash fragment has been removed.
        AppHost.until(() -> activity.getSupportFragmentManager().findFragmentByTag("splashFragment") == null, 20000);

        // menu "Sleep timer", the last chosen 5 minutes, OK
        activity.preferences.edit().putInt("SLEEP_TIMER_VALUE", 0).commit();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_recommended, 0);
        // Gives the looper time to attach the dialog before it is looked up by the tag "DIALOG".
        AppHost.run(100);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG")).getDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        long t0 = System.currentTimeMillis();
        // Advances the looper's clock five minutes, so the timer fires without five minutes of
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        System.out.println("DEBUGADS idle " + (System.currentTimeMillis() - t0));
        // Lets the snackbar be added and laid out before the tree is searched.
        AppHost.run(500);

        Snackbar.SnackbarLayout bar = find((ViewGroup) activity.findViewById(R.id.parent));
        assertNotNull("snackbar shown", bar);
        assertEquals(activity.getString(R.string.stop_notification),
                ((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // (its margins, 8/0/8/150 dp, Material 1.4.0 puts back to the defaults it noted in make() when it shows the bar)
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, margins.width);
        // The params type depends on the snackbar's parent, a CoordinatorLayout or a FrameLayout,
        // so the gravity is read from whichever it is.
        int gravity = margins instanceof CoordinatorLayout.LayoutParams ? ((CoordinatorLayout.LayoutParams) margins).gravity
                : ((FrameLayout.LayoutParams) margins).gravity;
        // Only the horizontal bits are compared, so a vertical gravity such as bottom does not
        // affect the check.
        assertEquals(Gravity.CENTER_HORIZONTAL, gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The elevation must be exactly 6, since the tolerance is zero.
        assertEquals(6f, bar.getElevation(), 0f);
        assertFalse(bar.getFitsSystemWindows());
        assertEquals(R.drawable.snackbar_background, shadowOf(bar.getBackground()).getCreatedFromResId());
    }

    /**
     * Searches depth-first in child order, returns the first SnackbarLayout found, and returns
     * null when the tree holds none.
     */
    static Snackbar.SnackbarLayout find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) child;
            if (child instanceof ViewGroup) {
                Snackbar.SnackbarLayout found = find((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}

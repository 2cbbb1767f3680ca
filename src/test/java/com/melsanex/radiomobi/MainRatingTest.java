/*
 * Robolectric tests for the rating prompt: they show a RatingDialog on the activity's fragment
 * manager, press its buttons and check the started intents and the preferences the dialog writes.
 * show() builds the dialog under the tag "DIALOG", lets the host loop run, and pulls the
 * AlertDialog out of the fragment. press() clicks one button and then runs the loop, so that
 * posted work and preference writes have landed before the assertions. Within one test, the keys
 * DONT_ASK and RATING_DIALOG_COUNT carry state from one showing to the next, and setUp resets them
 * before each test.
 */
package com.melsanex.radiomobi;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.RatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rating prompt (settings' "rate" card shows it as MenuClickListener does): stars, store, feedback, remind, dismiss. */
@RunWith(RobolectricTestRunner.class)
public class MainRatingTest {
    /**
     * The preferences that fresh() hands back; the tests read DONT_ASK and RATING_DIALOG_COUNT
     * from it after the dialog writes them.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // This runs before every test, so the count starts at its default; the second test depends
        // on this when one remind gives exactly 1.
        prefs = fresh();
    }

    static AlertDialog show(MainActivity a) throws InterruptedException {
        // The tag "DIALOG" is what the lookup two lines below uses to find the fragment again.
        RatingDialog.newInstance(R.id.menu_fragment_container, "Rate").show(a.fragmentManager, "DIALOG");
        // The show transaction is asynchronous, so the loop runs first; otherwise the fragment or
        // its dialog might not exist yet when it is read.
        AppHost.run(100);
        return (AlertDialog) ((DialogFragment) a.fragmentManager.findFragmentByTag("DIALOG")).getDialog();
    }

    static void press(AlertDialog d, int button) throws InterruptedException {
        d.getButton(button).performClick();
        // The 300 ms covers work the button's listener posts, such as starting an activity or
        // writing preferences.
        AppHost.run(300);
    }

    @Test
    public void starsSendHighRatingsToTheStoreAndLowOnesToFeedback() throws Exception {
        MainActivity a = start();
        AlertDialog d = show(a);
        // A new dialog starts at five stars, so a plain positive press counts as a high rating.
        assertEquals(5f, ((RatingBar) d.findViewById(R.id.rating)).getRating(), 0f);
        press(d, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.melsanex.radiomobi", store.getDataString());
        // A high rating also stops future prompts.
        assertTrue(prefs.getBoolean("DONT_ASK", false));

        // The same tag is reused; the earlier dialog was closed by its button press.
        d = show(a);
        ((RatingBar) d.findViewById(R.id.rating)).setRating(3);
        press(d, DialogInterface.BUTTON_POSITIVE);
        // At three stars nothing is started; instead a thanks-plus-feedback message appears in the
        // window, with the two strings joined by a newline.
        assertNull(shadowOf(a).getNextStartedActivity());
        View window = a.getWindow().getDecorView();
        assertTrue(shows(window, a.getString(R.string.rating_thanks) + "\n" + a.getString(R.string.rating_feedback)));
        clickable(find(window, a.getString(R.string.send_feedback))).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        // The mail intent may arrive wrapped in a chooser, so it is unwrapped through EXTRA_INTENT
        // and the scheme check works in both cases.
        if (Intent.ACTION_CHOOSER.equals(mail.getAction())) mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void remindCountsUpAndDismissAppearsFromTheThirdTime() throws Exception {
        MainActivity a = start();
        AlertDialog d = show(a);
        // On the first showing there is no dismiss option; the negative button is hidden.
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        press(d, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, prefs.getInt("RATING_DIALOG_COUNT", 0));

        // commit() writes synchronously, so the next dialog reads a count of 3 with DONT_ASK
        // cleared, which simulates the third prompt.
        prefs.edit().putInt("RATING_DIALOG_COUNT", 3).putBoolean("DONT_ASK", false).commit();
        d = show(a);
        // From the third prompt on, the negative button carries the dismiss label.
        assertEquals(a.getString(R.string.dismiss_button), d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("DONT_ASK", false));

        // reminded once more after the third time: counting starts again and the app may ask again
        d = show(a);
        press(d, DialogInterface.BUTTON_NEUTRAL);
        // The defaults -1 and true are chosen so that the checks fail if the keys were removed
        // rather than written as 0 and false.
        assertEquals(0, prefs.getInt("RATING_DIALOG_COUNT", -1));
        assertFalse(prefs.getBoolean("DONT_ASK", true));
    }
}

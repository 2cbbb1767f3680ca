package com.melsanex.radiomobi;

import android.content.SharedPreferences;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import app.util.AppUtils;

/** What the main-screen tests share: a fresh start per test, the app's preferences, taps on menus and rows. */
final class MainFixture {
    /** App's flags and the database outlive a test in this JVM; each test starts as a fresh install. */
    static SharedPreferences fresh() {
        AppDatabase.instance = null;
        App.adsEnabled = true;
        App.adsRemoved = App.trialUnlocked = App.appOpenShown = App.nightMode = App.adLoading = false;
        App.paused = true;
        // the server knows no country for this caller: the first run selects none, tab 1 lists every station
        System.setProperty("standin.ip", "");
        return prefs();
    }

    static SharedPreferences prefs() {
        return AppUtils.getPreferences(RuntimeEnvironment.getApplication());
    }

    /** A started app with its splash gone and the browser connected to the service. */
    static MainActivity start() throws Exception {
        MainActivity a = AppHost.launch();
        AppHost.until(() -> a.fragmentManager.findFragmentByTag("splashFragment") == null
                && a.mediaBrowserHelper.controller != null, 20000);
        return a;
    }

    static boolean menu(MainActivity a, int id) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    static int state(MainActivity a) {
        MediaControllerCompat c = a.mediaBrowserHelper.controller;
        return c == null || c.getPlaybackState() == null ? -1 : c.getPlaybackState().getState();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The view of a dialog fragment shown under this tag, or null. */
    static View dialogView(MainActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.fragmentManager.findFragmentByTag(tag);
        return f == null || f.getDialog() == null ? null : f.getDialog().getWindow().getDecorView();
    }

    /** Taps the first clickable view of the list row that shows this text. */
    static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                clickable(row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean shows(View v, String text) {
        return find(v, text) != null;
    }

    /** The view under v that shows this text (ignoring case), or null. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Runs a database call off the main thread, as the app does. */
    static <T> T bg(Callable<T> call) throws Exception {
        return DbFixture.bg(call);
    }
}

/*
 * CountDownTimer used by MainActivity in one of two modes, chosen by the constructor. The
 * sleep-timer mode ticks every second and copies the time left into sleepTimerRemaining. When it
 * finishes, it pauses playback, hides the timer button and shows a snackbar and a toast. The short
 * mode waits 500 ms and then reloads the random stations fragment if the discover setting allows
 * it.
 */
package com.melsanex.radiomobi.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.melsanex.radiomobi.R;

import com.google.android.material.snackbar.Snackbar;

import app.listener.LibrariesClickListener;
import util.compat.CompatHelpers;
import app.util.AppUtils;

public final class MainTimer extends CountDownTimer {

    // 0: sleep timer countdown, 1: short delay before updating the random stations
    public final int mode;

    public final MainActivity activity;

    public MainTimer(MainActivity activity) {
        // 500 ms total with a 500 ms interval gives a single short delay; ticks are ignored in
        // this mode.
        super(500, 500);
        this.mode = 1;
        this.activity = activity;
    }

    public MainTimer(MainActivity activity, long startTime) {
        // Ticks every 1000 ms; startTime is the full countdown in milliseconds, for example 600000
        // for ten minutes.
        super(startTime, 1000);
        this.mode = 0;
        this.activity = activity;
    }

    private final void ignoreTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                // Resets the state that startSleepTimer set, so the activity no longer shows a
                // running timer.
                activity.sleepTimerSet = false;
                activity.sleepTimerRemaining = 0;

                activity.mediaBrowserHelper.controls().pause();

                activity.sleepTimerButton.setVisibility(View.GONE);

                View snackView = activity.findViewById(R.id.parent);
                // An indefinite snackbar stays until dismissed; its gotit action uses a
                // LibrariesClickListener with code 8.
                Snackbar snackbar = Snackbar.make(
                        snackView, snackView.getResources().getText(R.string.stop_notification),
                        Snackbar.LENGTH_INDEFINITE);

                LibrariesClickListener snackClickListener = new LibrariesClickListener(snackbar, 8);
                snackbar.setAction(snackbar.getContext().getText(R.string.gotit), snackClickListener);
                CompatHelpers.styleSnackbarView(activity.self, snackbar);
                snackbar.setBackgroundTint(
                        AppUtils.resolveThemeAttribute(activity.self, R.attr.colorAccentAlt));
                snackbar.show();
                Toast.makeText(activity.self, R.string.stop_notification, Toast.LENGTH_LONG).show();
                return;
            default:
                // The discover setting defaults to true, so a missing preference still reloads;
                // the fragment is found only if it was added with the tag randomFragment.
                if (activity.preferences.getBoolean("SHOW_DISCOVER_NEW_STATIONS", true)) {
                    StationsFragment randomFragment =
                            (StationsFragment) activity.fragmentManager.findFragmentByTag("randomFragment");
                    if (randomFragment != null) {
                        randomFragment.loadStations(activity.selectedCountry, activity.selectedTags);
                    }
                }
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                // Keeping the remaining time current lets the activity read how much of the
                // countdown is left.
                activity.sleepTimerRemaining = millisUntilFinished;
                return;
            default:
                return;
        }
    }
}

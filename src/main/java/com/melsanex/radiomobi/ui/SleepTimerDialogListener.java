/*
 * Handles sleep timer dialog buttons by mode. Any mode other than 0 and 1 cancels the running
 * timer through the activity reached from the owner's callback.
 */
package com.melsanex.radiomobi.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.melsanex.radiomobi.R;

public final class SleepTimerDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final SleepTimerDialog owner;

    public SleepTimerDialogListener(SleepTimerDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {

            case 0: {
                MainCallbacks callback = this.owner.callback;
                break;
            }

            case 1: {
                MainCallbacks callback = this.owner.callback;
                break;
            }

            default:
                // When the owner has no callback, the cancel path does nothing.
                if (this.owner.callback != null) {
                    // Cancel the sleep timer and hide its button
                    MainActivity activity = this.owner.callback.activity;
                    // The flag and the remaining time are reset before the timer object is
                    // cancelled, so the activity shows no timer and zero remaining.
                    activity.sleepTimerSet = false;
                    activity.sleepTimerRemaining = 0L;
                    activity.sleepTimer.cancel();
                    activity.sleepTimerButton.setVisibility(View.GONE);
                    Toast.makeText(activity.self, R.string.sleeptimer_canceled, Toast.LENGTH_LONG).show();
                }

                break;
        }
    }
}

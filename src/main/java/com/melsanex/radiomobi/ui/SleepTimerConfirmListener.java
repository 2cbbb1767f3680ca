/*
 * Handles a sleep timer dialog button by starting the timer through the owner's callback with the
 * owner's selected duration. It then stores the selected picker index under SLEEP_TIMER_VALUE.
 * Mode 0 passes false and any other mode passes true. When the owner has no callback, the click
 * does nothing.
 */
package com.melsanex.radiomobi.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class SleepTimerConfirmListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final SleepTimerDialog owner;
    public final SharedPreferences preferences;

    public SleepTimerConfirmListener(SleepTimerDialog owner, SharedPreferences preferences, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {

            case 0:
                SleepTimerDialog owner = this.owner;
                if (owner.callback != null) {
                    owner.callback.startSleepTimer(false, owner.selectedDurationMillis);
                    // The index is saved only after the timer has been started, so nothing is
                    // stored when there is no callback.
                    preferences.edit().putInt("SLEEP_TIMER_VALUE", owner.selectedIndex).apply();
                }
                break;
            default:
                owner = this.owner;
                if (owner.callback != null) {
                    owner.callback.startSleepTimer(true, owner.selectedDurationMillis);
                    preferences.edit().putInt("SLEEP_TIMER_VALUE", owner.selectedIndex).apply();
                }
                break;

        }
    }
}

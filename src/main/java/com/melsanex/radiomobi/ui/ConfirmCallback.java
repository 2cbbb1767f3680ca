/*
 * Starts a CleanupTask with the owning HistoryFragment's activity and mode 1 when the toggle
 * reports true; a false toggle does nothing.
 */
package com.melsanex.radiomobi.ui;

import app.dbtask.CleanupTask;
import androidx.appcompat.app.AppCompatActivity;

public final class ConfirmCallback implements
        ToggleListener {

    public final HistoryFragment owner;

    public ConfirmCallback(HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onToggled(boolean confirmed) {
        if (confirmed) {
            AppCompatActivity activity = owner.activity;
            new CleanupTask(activity, 1)
                    .execute();
        }
    }
}

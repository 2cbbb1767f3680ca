package com.melsanex.radiomobi.ui;

import app.dbtask.CleanupTask;

public final class ConfirmCallback implements
        ToggleListener {

    public final HistoryFragment owner;

    public ConfirmCallback(HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onToggled(boolean confirmed) {
        if (confirmed) {
            app.compat.CompatActivity activity = owner.activity;
            new CleanupTask(activity, 1)
                    .execute();
        }
    }
}

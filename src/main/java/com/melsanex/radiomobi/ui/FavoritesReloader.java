package com.melsanex.radiomobi.ui;

import app.dbtask.CleanupTask;

/**
 * FavoritesReloader
 *
 * Description:
 * Starts a background task on the host activity when a toggle reports true.
 */
public final class FavoritesReloader implements ToggleListener {
    public final FavoriteStationsFragment owner;

    public FavoritesReloader(FavoriteStationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onToggled(boolean toggled) {
        // A new CleanupTask is built for each true report. False reports do nothing.
        if (toggled) {
            new CleanupTask(this.owner.activity, 3).execute(new Void[0]);
        }
    }
}

/*
 * Toggle callback for the song history screen: a true toggle starts a CleanupTask with code 2 on
 * the fragment's activity, and false does nothing.
 */
package com.melsanex.radiomobi.ui;

import app.dbtask.CleanupTask;

public final class HistoryUpdateListener implements ToggleListener {

    public final SongHistoryFragment fragment;

    public HistoryUpdateListener(SongHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(boolean isPlaying) {

        if (isPlaying) {
            CleanupTask task = new CleanupTask(fragment.activity, 2);
            task.execute(new Void[0]);
        }
    }
}

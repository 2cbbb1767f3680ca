package com.melsanex.radiomobi.ui;

import androidx.lifecycle.Observer;

/** Another name of FavoriteStatusObserver. */
public final class HistoryObserver implements Observer {
    public final FavoriteStatusObserver target;

    public HistoryObserver(HistoryFragment owner, int mode) {
        this.target = new FavoriteStatusObserver(owner, mode);
    }

    @Override
    public void onChanged(Object value) {
        target.onChanged(value);
    }
}

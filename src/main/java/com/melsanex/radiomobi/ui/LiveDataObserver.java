/*
 * Reacts to LiveData updates for a ListSheetFragment, and action decides how the list is read.
 * Action 0 treats the list as FavoriteStation rows and sets skipPreviousButton to the filled or
 * border favorite icon, depending on whether fragment.stationId appears. Any other action takes
 * the first HistoryRecord's songUuid and starts RadioTask mode 15, with a PlayerMenuHandler of
 * action 1 as the callback.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import java.util.List;

import androidx.lifecycle.Observer;
import app.db.dao.FavoriteStation;
import app.db.dao.HistoryRecord;
import app.dbtask.RadioTask;

public final class LiveDataObserver implements Observer<Object> {
    public final int action;
    public final ListSheetFragment fragment;

    public LiveDataObserver(ListSheetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        switch (action) {
            // A null list leaves the icon as it was. The loop returns at the first match, so the
            // border icon is set only when no entry matches.
            case 0: if (list != null) {
                    for (Object entry : list) {
                        if (((FavoriteStation) entry).stationId == fragment.stationId) {
                            fragment.skipPreviousButton.setImageResource(R.drawable.ic_song_favorite);
                            return;
                        }
                    }
                    fragment.skipPreviousButton.setImageResource(R.drawable.ic_song_favorite_border);
                }
                break;
            // A null or empty list does nothing. Otherwise element 0 is taken as the current song,
            // and its uuid is stored on the fragment before the task is given it.
            default: if (list != null && list.size() > 0) {
                    fragment.songUuid = ((HistoryRecord) list.get(0)).songUuid;
                    new RadioTask(new PlayerMenuHandler(fragment, 1), 15).execute(fragment.hostActivity, fragment.songUuid);
                }
        }
    }
}

package com.melsanex.radiomobi.ui;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.melsanex.radiomobi.R;

import app.db.dao.FavoriteStation;
import app.dbtask.RadioTask;
import app.db.dao.HistoryRecord;

import java.util.List;

/**
 * Kind 0 watches the favourite stations, keeps the player bar's favourite icon right for the
 * selected station and refills the favourites that skip steps through; kind 1 watches the song
 * history and keeps the selected station's latest song.
 */
public final class DataObserver implements Observer<List> {
    public final MainActivity activity;
    public final int kind;

    public DataObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List list) {
        if (list == null) {
            return;
        }
        if (kind == 0) {
            boolean favorite = false;
            for (Object item : list) {
                favorite |= ((FavoriteStation) item).stationId == activity.selectedStation;
            }
            ImageView button = activity.findViewById(R.id.favorite_button);
            button.setImageResource(favorite ? R.drawable.ic_favorites_fill : R.drawable.ic_favorites);
            // The favourites that skip next/previous steps through (App.playbackHistory), refilled as they change.
            new RadioTask(new TaskDispatcher(12, (byte) 0), 5).execute(activity.getApplicationContext());
        } else {
            for (Object item : list) {
                HistoryRecord record = (HistoryRecord) item;
                if (record.stationId == activity.selectedStation) {
                    // The history comes newest first.
                    activity.currentSongTitle = record.songTitle;
                    return;
                }
            }
        }
    }
}

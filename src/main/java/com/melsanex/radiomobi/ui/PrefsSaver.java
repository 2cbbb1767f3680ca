package com.melsanex.radiomobi.ui;

import android.util.Pair;

import app.db.dao.Station;
import app.dbtask.PairCallback;
import app.util.AppUtils;

/**
 * Kind 1: target of RadioTask 16, which saves value under key in the startup fragment's preferences.
 * Kind 0: station lookup of a song-favourite row: the station's logo URL goes into value[0] and the
 * row's image (key is the row holder).
 */
public final class PrefsSaver implements PairCallback {
    public final Object fragment, value, key;
    public final int kind;

    public PrefsSaver(Object fragment, Object value, Object key, int kind) {
        this.fragment = fragment;
        this.value = value;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void onPair(Pair pair) {
        Station station = (Station) pair.first;
        if (kind == 0 && station != null) {
            String[] url = (String[]) value;
            url[0] = station.getFavicon();
            EpisodeViewHolder holder = (EpisodeViewHolder) key;
            AppUtils.loadImageInto(holder.itemView.getContext(), url[0], holder.imageView, holder.placeholderView, null, false);
        }
    }
}

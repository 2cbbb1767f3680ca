/*
 * Passes each pair straight to an AppVersionInfo built from the same adapter, kind and holder, so
 * the row binding itself happens there.
 */
package com.melsanex.radiomobi.ui;

import android.util.Pair;

import app.dbtask.PairCallback;

/**
 * The name the stations list uses for the row binder, AppVersionInfo.
 */
public final class ViewBinder implements PairCallback {
    public final Object adapter;
    public final Object holder;
    public final int kind;
    public final AppVersionInfo binder;

    public ViewBinder(Object adapter, int kind, Object holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
        // Built once per instance, so every onPair call reaches the same binder.
        binder = new AppVersionInfo(adapter, kind, holder);
    }

    @Override
    public void onPair(Pair pair) {
        binder.onPair(pair);
    }
}

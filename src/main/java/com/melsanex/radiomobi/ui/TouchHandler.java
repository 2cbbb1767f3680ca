package com.melsanex.radiomobi.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag handle of a row: a press starts dragging the row (kind 0 favourite station, 1 history
 * station, 2 favourite song).
 */
public final class TouchHandler implements View.OnTouchListener {
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public TouchHandler(Object adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (kind == 1) ((FavoritesAdapter) adapter).dragHelper.startDrag(holder);
            else ((FavoritesListAdapter) adapter).dragHelper.startDrag(holder);
        }
        return false;
    }
}

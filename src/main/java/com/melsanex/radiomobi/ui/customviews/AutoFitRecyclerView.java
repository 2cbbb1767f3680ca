/*
 * Recomputes the grid's column count on every measure from the measured width and a fixed column
 * width, with at least one column. CenteredGridLayoutManager keeps its own copy of the span count
 * and lets vertical scrolling and smooth scrolling be switched off by flags.
 */
package com.melsanex.radiomobi.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid list that fits as many columns of COLUMN_WIDTH_DP as its width allows.
 */
public class AutoFitRecyclerView extends RecyclerView {
    public static final int COLUMN_WIDTH_DP = 120;
    public final CenteredGridLayoutManager gridLayoutManager;

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with one column; onMeasure replaces it with the fitted count.
        gridLayoutManager = new CenteredGridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // super.onMeasure runs first so getMeasuredWidth holds this pass's width.
        super.onMeasure(widthSpec, heightSpec);
        // Example: density 2 gives a 240 px column, so a 1000 px width gives 1000 / 240 = 4
        // columns, and a width under 240 px still gets 1.
        int columnWidth = (int) (COLUMN_WIDTH_DP * getResources().getDisplayMetrics().density);
        gridLayoutManager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
    }

    /** Grid whose scrolling the discover card can switch off; spanCount follows setSpanCount. */
    public static class CenteredGridLayoutManager extends GridLayoutManager {
        public boolean scrollEnabled = true;
        public boolean autoScroll = true;
        public int spanCount;

        public CenteredGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
            this.spanCount = spanCount;
        }

        @Override
        public void setSpanCount(int spanCount) {
            super.setSpanCount(spanCount);
            this.spanCount = spanCount;
        }

        @Override
        public boolean canScrollVertically() {
            // With scrollEnabled false, vertical scrolling is refused whatever the grid would
            // allow.
            return scrollEnabled && super.canScrollVertically();
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // With autoScroll false, smooth-scroll requests are dropped without moving.
            if (autoScroll) super.smoothScrollToPosition(recyclerView, state, position);
        }
    }
}

/*
 * Extends the app bar's scroll behavior so that a fling driving the bar ends as soon as the bar is
 * fully expanded or fully collapsed. Both nested-scroll callbacks first let the base behavior move
 * the bar, then check the new offset.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {}

    /**
     * Used when the behavior is named in layout XML; the no-argument constructor serves creation
     * in code.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl,
            View target, int dxConsumed, int dyConsumed, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, consumed, type);
        handleFlingEdge(dyConsumed, abl, target, type);
    }

    // Stops a non-touch nested scroll once the bar has reached either end
    public final void handleFlingEdge(int dy, AppBarLayout abl, View target, int type) {
        // 1 equals ViewCompat.TYPE_NON_TOUCH, so touch-driven scrolls are never stopped here.
        if (type == 1) {
            int currentScroll = getTopAndBottomOffset();
            // Offset 0 means fully expanded and minus the total scroll range means fully
            // collapsed; with a range of 200, an offset of -200 and a dy of 15 stop the fling.
            if ((dy < 0 && currentScroll == 0) || (dy > 0 && currentScroll == -abl.getTotalScrollRange())) {
                // Only nested-scrolling children (NestedScrollingChild2) are acted on; any other
                // target is left alone.
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }


    @Override
    public final void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // Only the scroll the target left unconsumed is checked here.
        handleFlingEdge(dyUnconsumed, child, target, type);
    }
}

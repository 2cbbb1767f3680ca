package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.WeakHashMap;

import R.U_2;
import R.o_2;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {}

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void F(CoordinatorLayout coordinatorLayout, AppBarLayout abl,
            View target, int dxConsumed, int dyConsumed, int[] consumed, int type) {
        super.F(coordinatorLayout, abl, target, dxConsumed, dyConsumed, consumed, type);
        handleFlingEdge(dyConsumed, abl, target, type);
    }

    // Stops a non-touch nested scroll once the bar has reached either end
    public final void handleFlingEdge(int dy, AppBarLayout abl, View target, int type) {
        if (type == 1) {
            int currentScroll = x();
            // Stops at either end of the bar: fully expanded (currentScroll 0) while scrolling up,
            // or fully collapsed while scrolling down. With a total scroll range of 200, the
            // collapsed end is -200.
            if ((dy < 0 && currentScroll == 0) || (dy > 0 && currentScroll == -abl.getTotalScrollRange())) {
                WeakHashMap viewMap = U_2.a;
                // Only targets of type o_2 are acted on; any other target is left alone.
                if (target instanceof o_2) {
                    ((o_2) target).g(1);
                }
            }
        }
    }


    @Override
    public final void o(CoordinatorLayout parent, View child, View target,
            int dxConsumed, int dyConsumed, int[] consumed, int type) {
        super.F(parent, (AppBarLayout) child, target, dxConsumed, dyConsumed, consumed, type);
        handleFlingEdge(dyConsumed, (AppBarLayout) child, target, type);
    }

    @Override
    public final void p(View child, View target, int velocityX, int velocityY) {
        handleFlingEdge(velocityX, (AppBarLayout) child, target, velocityY);
    }
}

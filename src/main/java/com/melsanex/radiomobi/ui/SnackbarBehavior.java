/*
 * Lets a snackbar using this behavior be swiped away in any direction.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarBehavior extends
        BaseTransientBottomBar.Behavior {
    @Override
    public final boolean canSwipeDismissView(View child) {
        // Reapplied on every check, before the base class decides.
        setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
        return super.canSwipeDismissView(child);
    }
}

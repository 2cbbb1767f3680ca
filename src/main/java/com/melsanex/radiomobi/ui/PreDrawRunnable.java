/*
 * Runs an action once, just before the view's next draw. The listener removes itself from the
 * view's tree observer and then runs the action. Both mode branches do the same thing, the action
 * must be an ActionRunnable, and returning true lets the draw go ahead.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import actions.ActionRunnable;

/**
 * PreDrawRunnable
 *
 * Description:
 * Runs a given action once, just before the view's next draw pass.
 */
public final class PreDrawRunnable implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final Runnable action;
    public final int mode;

    public PreDrawRunnable(View view, Runnable action, int mode) {
        this.mode = mode;
        this.view = view;
        this.action = action;
    }

    @Override
    public boolean onPreDraw() {
        switch (this.mode) {
            case 0:
                // Removal comes first, so a redraw triggered by the action does not run the action
                // again.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                ((ActionRunnable) action).run();
                break;
            default:
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                ((ActionRunnable) action).run();
                break;
        }
        return true;
    }
}

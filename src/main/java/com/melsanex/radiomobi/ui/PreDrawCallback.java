package com.melsanex.radiomobi.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The name the now-playing sheet uses for PreDrawRunnable.
 */
public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    public final PreDrawRunnable runnable;

    public PreDrawCallback(View view, Runnable action, int mode) {
        runnable = new PreDrawRunnable(view, action, mode);
    }

    @Override
    public boolean onPreDraw() {
        // The registered listener is this one, so this is what must go before the action runs.
        runnable.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return runnable.onPreDraw();
    }
}

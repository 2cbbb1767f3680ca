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
        return runnable.onPreDraw();
    }
}

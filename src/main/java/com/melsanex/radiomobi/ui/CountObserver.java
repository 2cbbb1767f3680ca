/*
 * Wraps a CountVisibilityObserver built from the root view and kind, and forwards every change to
 * it.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * The name the home screen uses for CountVisibilityObserver.
 */
public final class CountObserver implements Observer {
    public final CountVisibilityObserver observer;

    public CountObserver(View root, int kind) {
        observer = new CountVisibilityObserver(root, kind);
    }

    @Override
    public void onChanged(Object count) {
        // Values, null included, pass through unchanged.
        observer.onChanged(count);
    }
}

package com.melsanex.radiomobi.ui;

import actions.ActionCallback;

/**
 * Completing the action has no effect beyond reading MainActivity's default flags.
 */
public final class PlaceholderCallback implements ActionCallback {
    @Override
    public final void onActionDone() {
        int flags = MainActivity.DEFAULT_FLAGS;
    }
}

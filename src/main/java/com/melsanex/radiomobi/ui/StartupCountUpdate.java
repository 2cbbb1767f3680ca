package com.melsanex.radiomobi.ui;

/** The name StartupFragment gives ProgressUpdateRunnable: kind 0 shows "value %", kind 1 ends the startup. */
public final class StartupCountUpdate implements Runnable {
    public final ProgressUpdateRunnable update;

    public StartupCountUpdate(StartupFragment fragment, int value, int kind) {
        update = new ProgressUpdateRunnable(fragment, value, kind);
    }

    @Override
    public void run() {
        update.run();
    }
}

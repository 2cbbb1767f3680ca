package com.melsanex.radiomobi.ui;

/** The name StartupFragment gives a numbered startup step: runs UiStateRunnable's step. */
public final class StartupStep implements Runnable {
    public final UiStateRunnable step;

    public StartupStep(StartupFragment fragment, int step) {
        this.step = new UiStateRunnable(fragment, step);
    }

    @Override
    public void run() {
        step.run();
    }
}

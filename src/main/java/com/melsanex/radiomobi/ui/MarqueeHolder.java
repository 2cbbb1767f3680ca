package com.melsanex.radiomobi.ui;

/** Holds the activity whose player-bar texts MarqueeDelayTimer starts scrolling. */
public final class MarqueeHolder {
    public final MainActivity activity;

    public MarqueeHolder(MainActivity activity) {
        this.activity = activity;
    }
}

package com.melsanex.radiomobi.ui;

/** The startup fragment a reply handler (VersionCheckCallback) reports to, as TextUpdateRunnable reads it. */
public abstract class ResponseCallback {
    public final StartupFragment owner;

    protected ResponseCallback(StartupFragment owner) {
        this.owner = owner;
    }
}

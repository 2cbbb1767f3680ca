// Stand-in for the Cast framework's Session.
package com.google.android.gms.cast.framework;

public abstract class Session {
    boolean connected;

    public boolean isConnected() { return connected; }
    public boolean isConnecting() { return false; }
}

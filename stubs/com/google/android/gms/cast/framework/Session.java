// Stand-in for the Cast framework's Session.
package com.google.android.gms.cast.framework;

public abstract class Session implements J3.f_2 {
    boolean connected;

    public boolean isConnected() { return connected; }
    public boolean isConnecting() { return false; }
}

// Stand-in for the ads SDK's AppOpenAd implementation: remote is its remote side.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;

public abstract class AppOpenAdImpl extends AppOpenAd {
    public final Remote remote = new Remote();

    public static class Remote {
        public void P2() throws RemoteException {
        }
    }
}

// Stand-in for the ads SDK's AppOpenAd implementation under its inlined name: field b.D holds the full-screen callback that b(Activity) shows with.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public abstract class A5_2 extends AppOpenAd {
    public final Remote a = new Remote();
    public final Content b = new Content();

    public void b(Activity activity) {
        setFullScreenContentCallback(b.D);
        show(activity);
    }

    public static class Remote {
        public void P2() throws RemoteException {
        }
    }

    public static class Content {
        public FullScreenContentCallback D;
    }
}

// Smallest declaration of the ads SDK's remote mediation listener (library code no job reaches).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface RemoteMediationListener {
    void onAdClosed() throws RemoteException;

    void onAdOpened() throws RemoteException;
}

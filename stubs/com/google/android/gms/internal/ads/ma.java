// Smallest declaration of the ads SDK's remote mediation listener (library code no job reaches).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ma {
    void c() throws RemoteException;

    void r() throws RemoteException;
}

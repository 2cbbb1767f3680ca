// Smallest declaration: the invented name for Play Billing's service proxy (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;

public class b_2 implements d_2 {
    public b_2(IBinder binder, String descriptor, int kind) { }

    @Override
    public IBinder asBinder() { return null; }

    public Bundle w5(int apiVersion, String packageName, String continuationToken, Bundle extras) throws android.os.RemoteException { return null; }

    public Bundle v5(String packageName, String continuationToken) throws android.os.RemoteException { return null; }
}

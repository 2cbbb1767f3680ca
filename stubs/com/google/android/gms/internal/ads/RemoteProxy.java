// Smallest declaration of Play services' binder proxy base (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy {
    public RemoteProxy(IBinder remote, String descriptor, int code) {
    }

    public final Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public final Parcel transact(Parcel data, int code) throws RemoteException {
        return Parcel.obtain();
    }

    public final void transactOneway(Parcel data, int code) throws RemoteException {
    }
}

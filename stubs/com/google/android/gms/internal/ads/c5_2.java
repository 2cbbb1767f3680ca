// Smallest declaration of Play services' binder proxy base (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class c5_2 {
    public c5_2(IBinder remote, String descriptor, int code) {
    }

    public final Parcel T() {
        return Parcel.obtain();
    }

    public final Parcel R(Parcel data, int code) throws RemoteException {
        return Parcel.obtain();
    }

    public final void C3(Parcel data, int code) throws RemoteException {
    }
}

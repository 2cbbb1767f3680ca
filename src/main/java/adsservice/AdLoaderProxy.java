/*
 * A client-side binder proxy that marshals two ad-creation calls into parcels and sends them
 * through RemoteProxy.transact. Both write the same arguments in the same order: target wrapper,
 * string, int, then extras wrapper. They differ only in transaction code, 2 for banner and 3 for
 * interstitial, and the reply becomes an IWrapper.
 */
package adsservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ObjectWrappers;

import com.google.android.gms.internal.ads.RemoteProxy;

import ipc.ParcelWriter;

import wrapper.IWrapper;
import wrapper.Wrapper;

public final class AdLoaderProxy extends RemoteProxy {
    public final IWrapper createBannerAd(Wrapper target, String str, int value, Wrapper extras) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, target);
        parcel.writeString(str);
        parcel.writeInt(value);
        ParcelWriter.writeInterface(parcel, extras);
        // The write order must match what the remote side reads for code 2. Reordering the fields
        // breaks the call.
        return ObjectWrappers.asWrapper(transact(parcel, 2));
    }

    public final IWrapper createInterstitialAd(Wrapper target, String str, int value, Wrapper extras) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, target);
        parcel.writeString(str);
        parcel.writeInt(value);
        ParcelWriter.writeInterface(parcel, extras);
        return ObjectWrappers.asWrapper(transact(parcel, 3));
    }

    public AdLoaderProxy(IBinder iBinder, String str, int value) {
        super(iBinder, str, value);
    }
}

package adsservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.StringUtils;

import com.google.android.gms.internal.ads.c5_2;

import ipc.ParcelWriter;

import wrapper.IWrapper;
import wrapper.Wrapper;

/**
 * Both methods write the same four arguments in the same order and differ only in the code passed
 * with the parcel: 2 for banners, 3 for interstitials.
 */
public final class AdLoaderProxy extends c5_2 {
    public final IWrapper createBannerAd(Wrapper target, String str, int value, Wrapper extras) throws RemoteException {
        Parcel parcel = T();
        // A Parcel is read back in write order, so target, str, value and extras must keep this
        // sequence.
        ParcelWriter.writeInterface(parcel, target);
        parcel.writeString(str);
        parcel.writeInt(value);
        ParcelWriter.writeInterface(parcel, extras);
        return StringUtils.asWrapper(R(parcel, 2));
    }

    public final IWrapper createInterstitialAd(Wrapper target, String str, int value, Wrapper extras) throws RemoteException {
        Parcel parcel = T();
        ParcelWriter.writeInterface(parcel, target);
        parcel.writeString(str);
        parcel.writeInt(value);
        ParcelWriter.writeInterface(parcel, extras);
        return StringUtils.asWrapper(R(parcel, 3));
    }

    public AdLoaderProxy(IBinder iBinder, String str, int value) {
        super(iBinder, str, value);
    }
}

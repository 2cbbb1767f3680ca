// Smallest declaration of the SafeParcel writer (library code no job reaches).
package com.google.android.gms.internal.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
    }
}

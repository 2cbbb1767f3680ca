// Smallest declaration of the SafeParcel writer (library code no job reaches).
package com.google.android.gms.internal.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class B_2 {
    public static void c(Parcel parcel, Parcelable value) {
    }
}

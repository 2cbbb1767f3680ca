// Smallest declaration: the invented name for the analytics SDK's binder stub base (inlined library code no job reaches).
package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.Parcel;

public abstract class x_2 extends Binder {
    public x_2(String descriptor) { super(); }

    public abstract boolean R(int code, Parcel data, Parcel reply);
}

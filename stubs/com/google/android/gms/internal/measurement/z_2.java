// Smallest declaration: the invented name for the install-referrer service proxy (inlined library code no job reaches).
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public class z_2 implements B_2 {
    public z_2(IBinder binder, String descriptor, int kind) { }

    @Override
    public IBinder asBinder() { return null; }
}

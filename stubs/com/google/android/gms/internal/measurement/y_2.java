// Smallest declaration: the invented name for the analytics SDK's parcel helper (inlined library code no job reaches).
package com.google.android.gms.internal.measurement;

import android.os.Parcel;

public class y_2 {
    public static void b(Parcel parcel) { }
}

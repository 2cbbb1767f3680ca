// Smallest declaration of the ads SDK flag registry (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class c7 {
    public static final Y6_2 M0 = new Y6_2();
    public static final Y6_2 La = new Y6_2();

    public static void a(Context context) {
    }
}

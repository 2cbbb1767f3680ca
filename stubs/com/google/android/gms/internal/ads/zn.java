// Smallest declaration: the invented name for the ads SDK's bundled player Util (SDK level) (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class zn {
    public static int a = Build.VERSION.SDK_INT;
}

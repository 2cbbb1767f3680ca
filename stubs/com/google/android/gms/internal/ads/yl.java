// Smallest declaration: the invented name for the ads SDK's bundled network-type observer (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

public final class yl {
    public static void h(yl observer, int networkType) { }
}

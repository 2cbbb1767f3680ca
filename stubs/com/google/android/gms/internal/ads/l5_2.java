// Smallest declaration: the invented name for an ads SDK state controller (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

public final class l5_2 {
    public void c(int state) { }
}

// Smallest declaration: the invented name for an ads SDK broadcast callback (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

public final class I4_2 {
    public void c() { }
}

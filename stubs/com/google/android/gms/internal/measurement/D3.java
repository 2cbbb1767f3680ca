// Smallest declaration: the invented name for the analytics SDK's trigger flags (inlined library code no job reaches).
package com.google.android.gms.internal.measurement;

public final class D3 {
    public static void b() { }
}

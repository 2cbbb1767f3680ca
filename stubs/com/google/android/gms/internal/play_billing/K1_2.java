// Smallest declaration: the invented name for Play Billing log details (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class K1_2 {
    public static J1_2 r() { return new J1_2(); }
}

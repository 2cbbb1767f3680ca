// Smallest declaration: the invented name for a Play Billing log failure (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class a2_2 {
    public static Object n() { return null; }
}

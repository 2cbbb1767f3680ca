// Smallest declaration: the invented name for a Play Billing log result (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class L1_2 {
    public static Object n() { return null; }
}

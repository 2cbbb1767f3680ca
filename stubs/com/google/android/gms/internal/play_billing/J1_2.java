// Smallest declaration: the invented name for a Play Billing log-details builder (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class J1_2 {
    public void e(int reason) { }
}

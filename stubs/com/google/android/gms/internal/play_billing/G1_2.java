// Smallest declaration: the invented name for a Play Billing log event (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class G1_2 {
    public static F1_2 q() { return new F1_2(); }

    public static void p(G1_2 event, int type) { }
}

// Smallest declaration: the invented name for a Play Billing log-event builder (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class F1_2 {
    public Object E;

    public void d() { }

    public void e(J1_2 details) { }

    public Object b() { return null; }
}

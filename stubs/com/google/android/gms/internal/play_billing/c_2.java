// Smallest declaration: the invented name for a Play Billing constant holder (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class c_2 {
    public static int E;
}

// Smallest declaration: the invented name for a Play Billing constant holder (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class A_2 {
    public static final x_2 E = new x_2();
}

// Smallest declaration: the invented name for a Play Billing marker (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

public class x_2 {
}

// Smallest declaration: the invented name for an analytics SDK constant holder (inlined library code no job reaches).
package com.google.android.gms.internal.measurement;

public class A_2 {
    public static int D;
}

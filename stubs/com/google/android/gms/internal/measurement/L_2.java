// Smallest declaration: the invented name for the analytics SDK's bundle receiver (inlined library code no job reaches).
package com.google.android.gms.internal.measurement;

public class L_2 {
}

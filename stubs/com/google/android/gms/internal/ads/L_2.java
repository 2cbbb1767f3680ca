// Smallest declaration of an ExoPlayer seek table (library code no job reaches).
package com.google.android.gms.internal.ads;

public class L_2 {
    public long e;
    public long j;
}

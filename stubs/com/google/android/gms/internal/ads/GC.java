// Smallest declaration of ExoPlayer's DecoderCounters under its inlined name (library code no job reaches).
package com.google.android.gms.internal.ads;

public class GC {
    public int h;
    public int f;
}

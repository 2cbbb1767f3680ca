// Smallest declaration of the ads SDK's video stats (library code no job reaches).
package com.google.android.gms.internal.ads;

public class VideoStats {
    public long a;
    public long b;
    public long c;
    public boolean d;
}

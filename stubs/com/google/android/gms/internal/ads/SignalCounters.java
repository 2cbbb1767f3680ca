// Smallest declaration of the ads SDK's counters (library code no job reaches).
package com.google.android.gms.internal.ads;

public class SignalCounters {
    public Object a, b, c, d, e, f, g, h;
}

// Smallest declaration: the invented name for the ads SDK's audio-capabilities holder (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

public final class xb {
    public Ro K;
    public fm L;

    public void i(Object capabilities) { }
}

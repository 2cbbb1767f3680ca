// Smallest declaration of an ads SDK flag (off: the background-load path is never taken) (library code no job reaches).
package com.google.android.gms.internal.ads;

public final class Flag {
    public static final Flag BACKGROUND_LOAD = new Flag();

    public Object get() {
        return Boolean.FALSE;
    }
}

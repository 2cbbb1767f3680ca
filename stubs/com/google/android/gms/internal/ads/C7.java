// Smallest declaration of an ads SDK flag (off: the background-load path is never taken) (library code no job reaches).
package com.google.android.gms.internal.ads;

public final class C7 {
    public static final C7 d = new C7();

    public Object s() {
        return Boolean.FALSE;
    }
}

// Smallest declaration of an ads SDK flag (library code no job reaches).
package com.google.android.gms.internal.ads;

public class s7 {
    public static s7 d;

    public Object s() {
        return null;
    }
}

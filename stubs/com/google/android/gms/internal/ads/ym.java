// Smallest declaration of the User Messaging Platform SDK's consent response (library code no job reaches).
package com.google.android.gms.internal.ads;

import android.util.JsonReader;

public class ym {
    public String a;

    public static ym d(JsonReader reader) {
        return new ym();
    }
}

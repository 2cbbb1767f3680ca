// Smallest declaration of the ads SDK's ad-data signal (library code no job reaches).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class u4_2 {
    public Signal b;

    public static Uri d(Uri uri, String signal) throws zzavb {
        return uri;
    }

    public static class Signal {
        public String c(Context context) {
            return null;
        }
    }
}

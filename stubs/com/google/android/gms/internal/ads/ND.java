// Smallest declaration: the invented name for the ads SDK's audio-capabilities reader (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public final class ND {
    public static Object c(Context context, Intent intent, fm attributes, Ro device) { return null; }
}

// Smallest declaration of the ads SDK flag registry (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class FlagKeys {
    public static final FlagKey FORCE_DEFAULT_TEXT_ZOOM = new FlagKey();
    public static final FlagKey BACKGROUND_APP_OPEN_LOAD = new FlagKey();

    public static void initialize(Context context) {
    }
}

// Smallest declaration: the invented name for the ads SDK's local broadcast registry (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import java.util.WeakHashMap;

public final class us {
    public final WeakHashMap<BroadcastReceiver, IntentFilter> G = new WeakHashMap<>();
}

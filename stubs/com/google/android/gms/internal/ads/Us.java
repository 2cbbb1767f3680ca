// Smallest declaration: the invented name for an ads SDK Handler (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class Us extends Handler {
    public Us(Looper looper, int kind) { super(looper); }
}

// Smallest declaration: the invented name for the ads SDK's display-info telephony callback (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;

public class Tk extends TelephonyCallback {
    public Tk(Object receiver, int kind) { }
}

// Smallest declaration: the invented name for Play Billing's service interface (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

import android.os.IInterface;

public interface d_2 extends IInterface {
}

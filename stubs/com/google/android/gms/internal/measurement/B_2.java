// Smallest declaration: the invented name for the install-referrer service interface (inlined library code no job reaches).
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface B_2 extends IInterface {
}

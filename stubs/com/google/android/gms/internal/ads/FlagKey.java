// Smallest declaration of an ads SDK flag key (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

public final class FlagKey {
}

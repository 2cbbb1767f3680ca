// Smallest declaration: the invented name for an ads SDK audio-attributes value (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

public final class fm {
}

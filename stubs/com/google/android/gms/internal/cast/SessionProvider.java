// Smallest declaration: the invented name for the Cast framework's SessionProvider (inlined library code no job reaches).
package com.google.android.gms.internal.cast;

public class SessionProvider {
}

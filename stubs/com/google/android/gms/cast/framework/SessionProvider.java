// Stand-in for the Cast framework's SessionProvider (no other provider is used).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}

// Smallest declaration of the ads SDK's default signals (library code no job reaches).
package com.google.android.gms.internal.ads;

public final class DefaultSignals {
    public static DeviceSignals INSTANCE;
}

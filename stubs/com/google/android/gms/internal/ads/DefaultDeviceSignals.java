// Smallest declaration of the ads SDK's default device signals (library code no job reaches).
package com.google.android.gms.internal.ads;

public final class DefaultDeviceSignals {
    public static DeviceSignals INSTANCE;
}

// Smallest declaration of the ads SDK's device signals (library code no job reaches).
package com.google.android.gms.internal.ads;

public abstract class DeviceSignals {
    public abstract Object t0();
    public abstract int i0();
    public abstract Object f0();
    public abstract Object u0();
    public abstract DeviceSignals s0();
    public abstract Object w();
    public abstract Object y();
    public abstract Object z();
}

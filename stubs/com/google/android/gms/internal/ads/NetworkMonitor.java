// Smallest declaration of the ads SDK's network monitor (library code no job reaches).
package com.google.android.gms.internal.ads;

public class NetworkMonitor {
    public Object capabilities;
}

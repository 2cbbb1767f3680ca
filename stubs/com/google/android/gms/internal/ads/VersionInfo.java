// Smallest declaration of the ads SDK's version info (library code no job reaches).
package com.google.android.gms.internal.ads;

public class VersionInfo {
    public Object version;
    public Object b;
    public Object gmsVersion;
}

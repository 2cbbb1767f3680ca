// Smallest declaration of the ads SDK's default device signals (library code no job reaches).
package com.google.android.gms.internal.ads;

public final class ws {
    public static S3_2 a;
}

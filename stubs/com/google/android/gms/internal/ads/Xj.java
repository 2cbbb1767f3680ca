// Smallest declaration of an ads SDK internal callback (inlined library code no job reaches).
package com.google.android.gms.internal.ads;

public interface Xj {
    void e();
}

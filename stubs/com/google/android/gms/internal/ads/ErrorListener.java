// Smallest declaration of Volley's Response.ErrorListener (library code no job reaches).
package com.google.android.gms.internal.ads;

public interface ErrorListener {
    void onErrorResponse(zzapv error);
}

// Smallest declaration of Volley's VolleyError (library code no job reaches).
package com.google.android.gms.internal.ads;

public class zzapv extends Exception {
}

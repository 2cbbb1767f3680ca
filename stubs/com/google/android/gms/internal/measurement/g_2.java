// Smallest declaration of the Firebase measurement SDK's number value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class g_2 implements n_2 {
    public g_2(Double value) {
    }
}

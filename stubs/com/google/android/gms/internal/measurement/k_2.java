// Smallest declaration of the Firebase measurement SDK's map value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class k_2 implements n_2 {
    public void P(String key, n_2 value) {
    }
}

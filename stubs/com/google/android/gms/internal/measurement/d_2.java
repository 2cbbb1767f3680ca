// Smallest declaration of the Firebase measurement SDK's list value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class d_2 implements n_2 {
    public int e() {
        return 0;
    }

    public void o(int index, n_2 value) {
    }
}

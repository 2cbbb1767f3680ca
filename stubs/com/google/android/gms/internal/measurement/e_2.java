// Smallest declaration of the Firebase measurement SDK's boolean value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class e_2 implements n_2 {
    public e_2(Boolean value) {
    }
}

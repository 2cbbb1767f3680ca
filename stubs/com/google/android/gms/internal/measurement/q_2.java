// Smallest declaration of the Firebase measurement SDK's string value (library code no job reaches).
package com.google.android.gms.internal.measurement;

public class q_2 implements n_2 {
    public q_2(String value) {
    }
}

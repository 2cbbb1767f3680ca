// Smallest declaration of the Firebase measurement SDK's value type (library code no job reaches).
package com.google.android.gms.internal.measurement;

public interface n_2 {
    n_2 p = new q_2("undefined");
    n_2 q = new q_2("null");
    n_2 w = new q_2("");
}

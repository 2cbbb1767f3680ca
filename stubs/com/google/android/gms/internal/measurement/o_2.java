// Smallest declaration of the Firebase measurement SDK's function value (library code no job reaches).
package com.google.android.gms.internal.measurement;

import java.util.List;

public class o_2 implements n_2 {
    public o_2(String name, List<n_2> params) {
    }
}

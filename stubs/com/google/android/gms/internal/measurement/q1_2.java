// Smallest declaration of the Firebase measurement SDK's entity proto (library code no job reaches).
package com.google.android.gms.internal.measurement;

import java.util.List;

public abstract class q1_2 {
    public abstract int v();
    public abstract boolean s();
    public abstract Boolean r();
    public abstract boolean t();
    public abstract Double n();
    public abstract boolean u();
    public abstract String p();
    public abstract List<q1_2> q();
    public abstract String o();
}

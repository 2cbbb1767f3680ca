// Smallest declaration of the Cast service binder proxy (library code no job reaches).
package castinternal;

import com.google.android.gms.internal.ads.c5_2;

public class CastServiceStub extends c5_2 {
    public CastServiceStub() {
        super(null, null, 0);
    }
}

// Smallest declaration of the Cast service binder proxy (library code no job reaches).
package castapi;

import com.google.android.gms.internal.ads.c5_2;

public class CastService extends c5_2 {
    public CastService() {
        super(null, null, 0);
    }
}

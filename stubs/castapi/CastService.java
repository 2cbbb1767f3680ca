// Smallest declaration of the Cast service binder proxy (library code no job reaches).
package castapi;

import com.google.android.gms.internal.ads.RemoteProxy;

public class CastService extends RemoteProxy {
    public CastService() {
        super(null, null, 0);
    }
}

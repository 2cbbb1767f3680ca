// Smallest declaration of the savedstate bundle reader (library code no job reaches).
package bundles;

import android.os.Bundle;

public final class BundleUtil {
    public static Bundle getBundle(String key, Bundle bundle) {
        return bundle.getBundle(key);
    }
}

// Smallest declaration of the ads SDK's flag store (every flag off) (library code no job reaches).
package remote;

import java.util.HashMap;
import java.util.Map;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final Map<Object, Boolean> flags = new HashMap<Object, Boolean>() {
        @Override
        public Boolean get(Object key) {
            return Boolean.FALSE;
        }
    };
}

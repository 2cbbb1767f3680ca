// Smallest declaration of the consent SDK's stored values (library code no job reaches).
package consent;

import java.util.Map;

public interface ConsentStore {
    Map<?, ?> loadValues();
}

// Smallest declaration of Firebase analytics' blocked origins (library code no job reaches).
package filters;

import java.util.Collections;
import java.util.Set;

public final class OriginFilter {
    public static final Set<String> blockedOrigins = Collections.emptySet();
}

// Smallest declaration: the invented name for okio.Okio (inlined library code no job reaches).
package buffering;

import streams.BufferedSource;

public final class Okio {
    public static BufferedSource buffer(Object source) { return new BufferedSource(); }
}

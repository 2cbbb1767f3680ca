// Smallest declaration: the invented name for an ads SDK context loader (inlined library code no job reaches).
package adsinit;

import android.content.Context;

public class ContextLoader {
    public Object load(Context context) { return null; }
}

// Smallest declaration: the invented name for ExoPlayer's AudioCapabilities.getCapabilities (inlined library code no job reaches).
package intents;

import android.content.Context;
import android.content.Intent;

public final class IntentParser {
    public static Object parse(Context context, Intent intent) { return null; }
}

// Smallest declaration of the crash reporter's CommonUtils (library code no job reaches).
package crash;

import android.content.Context;

public final class CrashUtils {
    public static int getResourceId(Context context, String name, String type) {
        return 0;
    }
}

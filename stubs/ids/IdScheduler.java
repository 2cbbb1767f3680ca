// Smallest declaration of Play services' AppSet id scheduler (library code no job reaches).
package ids;

import android.content.Context;

public class IdScheduler {
    public static IdScheduler instance;

    public IdScheduler(Context context, int kind) {
    }
}

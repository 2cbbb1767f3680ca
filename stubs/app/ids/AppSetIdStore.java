// Smallest declaration: the invented name for Play services' app set ID store (inlined library code no job reaches).
package app.ids;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSetIdStore {
    public Object context;

    public static SharedPreferences prefs(Context context) { return context.getSharedPreferences("app_set_id_storage", 0); }
}

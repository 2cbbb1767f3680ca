// Adapter: the invented name for appcompat's AlertController.AlertParams, reduced to the fields the code sets: a context, j neutral text, k neutral listener.
package i;

import android.content.Context;
import android.content.DialogInterface;

public class c_2 {
    public final Context a;
    public CharSequence j;
    public DialogInterface.OnClickListener k;

    public c_2(Context context) { a = context; }
}

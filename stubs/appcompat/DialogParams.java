// Adapter: the invented name for appcompat's AlertController.AlertParams, reduced to the neutral button (also i.c_2).
package appcompat;

import android.content.Context;
import android.content.DialogInterface;

public class DialogParams {
    public final Context context;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    public DialogParams(Context context) { this.context = context; }
}

// Adapter: the invented name for appcompat's AlertDialog.Builder (also i.g_2); its params carry the neutral button, applied on create().
package appcompat;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DialogBuilder extends AlertDialog.Builder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        super(context);
        params = new DialogParams(context);
    }

    @Override public DialogBuilder setView(View view) { super.setView(view); return this; }
    @Override public DialogBuilder setTitle(CharSequence title) { super.setTitle(title); return this; }
    @Override public DialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener l) { super.setPositiveButton(text, l); return this; }
    @Override public DialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener l) { super.setNegativeButton(text, l); return this; }

    @Override
    public AlertDialog create() {
        if (params.neutralButtonText != null) super.setNeutralButton(params.neutralButtonText, params.neutralButtonListener);
        return super.create();
    }
}

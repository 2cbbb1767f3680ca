// Adapter: the invented name for appcompat's AlertDialog.Builder (i.g_2 under it); its params carry the neutral button, applied on create().
package appcompat;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

@SuppressWarnings("unchecked")
public class DialogBuilder<B extends DialogBuilder<B>> extends AlertDialog.Builder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        super(context);
        params = new DialogParams(context);
    }

    @Override public B setView(View view) { super.setView(view); return (B) this; }
    @Override public B setTitle(CharSequence title) { super.setTitle(title); return (B) this; }
    @Override public B setPositiveButton(int text, DialogInterface.OnClickListener l) { super.setPositiveButton(text, l); return (B) this; }
    @Override public B setNegativeButton(int text, DialogInterface.OnClickListener l) { super.setNegativeButton(text, l); return (B) this; }

    @Override
    public AlertDialog create() {
        if (params.neutralButtonText != null) super.setNeutralButton(params.neutralButtonText, params.neutralButtonListener);
        return super.create();
    }
}

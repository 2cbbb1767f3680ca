// Adapter: the invented name for appcompat's AlertDialog.Builder; its params field `a` (i.c_2) carries the neutral button, applied on create().
package i;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog.Builder {
    public final c_2 a;

    public g_2(Context context) {
        super(context);
        a = new c_2(context);
    }

    @Override public g_2 setView(View view) { super.setView(view); return this; }
    @Override public g_2 setTitle(CharSequence title) { super.setTitle(title); return this; }
    @Override public g_2 setPositiveButton(int text, DialogInterface.OnClickListener l) { super.setPositiveButton(text, l); return this; }
    @Override public g_2 setNegativeButton(int text, DialogInterface.OnClickListener l) { super.setNegativeButton(text, l); return this; }

    @Override
    public AlertDialog create() {
        if (a.j != null) super.setNeutralButton(a.j, a.k);
        return super.create();
    }
}

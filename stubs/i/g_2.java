// Adapter: appcompat's AlertDialog.Builder (appcompat.DialogBuilder) whose params go by the field `a` (i.c_2), applied on create().
package i;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import appcompat.DialogBuilder;

public class g_2 extends DialogBuilder<g_2> {
    public final c_2 a;

    public g_2(Context context) {
        super(context);
        a = new c_2(context);
    }

    @Override
    public AlertDialog create() {
        if (a.j != null) setNeutralButton(a.j, a.k);
        return super.create();
    }
}

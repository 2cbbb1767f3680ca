// Smallest declaration: the invented name for DialogFragment's dismiss step (inlined library code no job reaches).
package app.fragment;

import android.content.DialogInterface;

public class Dialog {
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface dialog;
}

package com.melsanex.radiomobi.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Kinds 0, 1 and 2 are the positive, negative and neutral buttons of ConfirmDialogFragment and
 * report true, false and false to its listener; kind 3 is the rating dialog's "don't ask again".
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogButtonListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            ((SharedPreferences) owner).edit().putBoolean("DONT_ASK", true).apply();
            return;
        }
        ToggleListener listener = ((ConfirmDialogFragment) owner).listener;
        if (listener != null) {
            listener.onToggled(kind == 0);
        }
    }
}

/*
 * Button handler that does nothing, so a click only closes the dialog.
 */
package com.melsanex.radiomobi.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /* no-op */
    }
}

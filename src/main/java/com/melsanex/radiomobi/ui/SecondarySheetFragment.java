package com.melsanex.radiomobi.ui;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of every bottom sheet: the sheet's container and behaviour (set once the dialog is laid
 * out) and the close that SheetCallback runs when the sheet is collapsed or hidden.
 */
public class SecondarySheetFragment extends BottomSheetDialogFragment {
    public FrameLayout sheetContainer;
    public BottomSheetBehavior sheetBehavior;

    /** The sheet stays open while its state is saved: it cannot be dismissed then. */
    public boolean isBusy() {
        return isStateSaved();
    }

    public void closeSheet() {
        dismiss();
    }
}

package com.melsanex.radiomobi.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Once a sheet's dialog is laid out, makes its container transparent and fully expanded with no
 * peek height and adds the SheetCallback that closes it on collapse or hide; kind 0 is the
 * now-playing sheet, 1 the song sheet, 2 the station-details sheet.
 */
public class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DialogFragment owner;
    public final View view;
    public final int kind;

    public BottomSheetLayoutListener(DialogFragment owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        Dialog dialog = owner.getDialog();
        FrameLayout container = dialog == null ? null : dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (container == null) return;
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        container.setBackgroundColor(0);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(container);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(0);
        if (kind == 0) {
            ((ListSheetFragment) owner).mainFrame = container;
            ((ListSheetFragment) owner).sheetBehavior = behavior;
            behavior.addBottomSheetCallback(new SheetCallback(owner, 2));
        } else if (kind == 1) {
            // The song sheet declares its own fields besides the ones SheetCallback reads.
            ((StationDetailSheet) owner).sheetContainer = container;
            ((StationDetailSheet) owner).sheetBehavior = behavior;
            ((SecondarySheetFragment) owner).sheetContainer = container;
            ((SecondarySheetFragment) owner).sheetBehavior = behavior;
            behavior.addBottomSheetCallback(new SheetCallback(owner, 3));
        } else {
            ((ListFragment) owner).sheetFrame = container;
            ((ListFragment) owner).bottomSheet = behavior;
            behavior.addBottomSheetCallback(new SheetCallback(owner, 1));
        }
    }
}

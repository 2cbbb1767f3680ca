package com.melsanex.radiomobi.ui;

import android.view.View;

/**
 * The name the now-playing sheet uses for BottomSheetLayoutListener.
 */
public final class BottomSheetFragmentLayoutListener extends BottomSheetLayoutListener {
    public BottomSheetFragmentLayoutListener(ListSheetFragment owner, View view, int kind) {
        super(owner, view, kind);
    }
}

package com.melsanex.radiomobi.ui;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

public final class SnackbarBehavior extends
        BaseTransientBottomBar$Behavior {
    @Override
    public final boolean x(View child) {
        // Set to 2 on every call before delegating, so any other value stored there is
        // overwritten.
        this.e = 2;
        return super.x(child);
    }
}

/*
 * A GridLayoutManager built from a span count alone, passing a null context.
 */
package com.melsanex.radiomobi.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StationGridLayoutManager extends GridLayoutManager
{
    public StationGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }
}

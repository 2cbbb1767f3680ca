/*
 * Holds the views of one row: the root view, which takes clicks, a title view and a subtitle view.
 * It also holds the entry last bound to it.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.TextView;

import com.melsanex.radiomobi.R;

public final class RowViewHolder extends app.task.ItemHolder {

    public final View rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Set on every bind, so it always refers to the entry this row shows now.
     */
    public LibraryEntry station;

    public RowViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        titleView = rootView.findViewById(R.id.SearchTitle);
        subtitleView = rootView.findViewById(R.id.SearchDescription);
    }
}

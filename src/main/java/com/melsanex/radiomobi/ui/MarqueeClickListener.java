/*
 * Restarts the marquee scroll of one TextView on each click; every action runs the same three
 * calls.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.TextView;

public final class MarqueeClickListener implements View.OnClickListener {
    public final int action;
    public final TextView view;


    public MarqueeClickListener(TextView view, int action) {
        this.action = action;
        this.view = view;
    }


    @Override
    public void onClick(View v) {

        switch (action) {
            // View.setSelected acts only when the value changes, and a marquee scrolls only while
            // its view is selected. Clearing the selection first lets the next call start the
            // scroll again.
            case 0: view.setSelected(false);
                // A limit of 1 gives one scroll pass per click.
                view.setMarqueeRepeatLimit(1);
                view.setSelected(true);
                break;
            case 1: view.setSelected(false);
                view.setMarqueeRepeatLimit(1);
                view.setSelected(true);
                break;
            case 2: view.setSelected(false);
                view.setMarqueeRepeatLimit(1);
                view.setSelected(true);
                break;
            case 3: view.setSelected(false);
                view.setMarqueeRepeatLimit(1);
                view.setSelected(true);
                break;
            default: view.setSelected(false);
                view.setMarqueeRepeatLimit(1);
                view.setSelected(true);
        }
    }
}

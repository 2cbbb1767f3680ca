/*
 * Delays the start of a marquee on a ListSheetFragment. When the countdown ends, onFinish selects
 * stationNameView for action 0 or songTitleView for any other action; ticks do nothing.
 */
package com.melsanex.radiomobi.ui;

import android.os.CountDownTimer;

public final class MarqueeTimer extends CountDownTimer {
    public final int action;
    public final ListSheetFragment fragment;

    public MarqueeTimer(ListSheetFragment fragment, int action) {
        // Action 1 waits 2000 ms before onFinish, and any other action waits 1000 ms, with ticks
        // every 1000 ms.
        super((action == 1) ? 2000 : 1000, 1000);
        this.action = action;
        this.fragment = fragment;
    }


    private void rewindTick(long rewindDiff) {
    }

    private void advanceTick(long advanceDiff) {
    }

    @Override
    public void onTick(long l) {

        switch (action) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onFinish() {

        switch (action) {
            case 0: fragment.stationNameView.setSelected(true);
                break;
            // Action 1 also lands here, so its only difference from other non-zero actions is the
            // longer delay.
            default: fragment.songTitleView.setSelected(true);
        }
    }
}

package com.melsanex.radiomobi.ui;

/**
 * Sets both texts of holder.owner. Action 0 picks one pair of strings, and any other action picks
 * the other pair.
 */
public final class TextUpdateRunnable implements Runnable {
    public final int action;
    public final ResponseCallback holder;

    public TextUpdateRunnable(ResponseCallback holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    /**
     * This changes views, so it has to run on the main thread.
     */
    @Override
    public void run() {
        switch (action) {
            case 0: StartupFragment fragment = holder.owner;
                    fragment.statusText.setText(2131952227);
                    fragment.detailText.setText(2131952226);
                    break;
            default: StartupFragment fragment1 = holder.owner;
                    fragment1.statusText.setText(2131951769);
                    fragment1.detailText.setText(2131952101);
        }
    }
}

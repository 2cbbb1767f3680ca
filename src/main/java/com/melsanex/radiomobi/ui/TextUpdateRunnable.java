/*
 * Writes a pair of status messages onto the StartupFragment held by a ResponseCallback. Action 0
 * shows the update-failed texts, and any other action shows the server-unavailable and
 * local-stations texts.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

public final class TextUpdateRunnable implements Runnable {
    public final int action;
    public final ResponseCallback holder;

    public TextUpdateRunnable(ResponseCallback holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Sets TextView text, so this must run on the main thread.
        switch (action) {
            case 0: StartupFragment fragment = holder.owner;
                    fragment.statusText.setText(R.string.update_failed);
                    fragment.detailText.setText(R.string.update_failed_detail);
                    break;
            default: StartupFragment fragment1 = holder.owner;
                    fragment1.statusText.setText(R.string.server_unavailable);
                    fragment1.detailText.setText(R.string.using_local_stations);
        }
    }
}

/*
 * Routes taps on the station detail sheet's buttons. Codes 0 and 1 search YouTube or the web for
 * the song title, 2 shares the song with the station name and id, and any other code dismisses the
 * sheet. Each action reads its data from the sheet's fields and uses the sheet's host activity as
 * context.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import app.util.AppUtils;

public final class PlayerControlClickListener implements View.OnClickListener {

    public final int action;
    public final StationDetailSheet fragment;

    public PlayerControlClickListener(StationDetailSheet fragment, int action) {
        this.action = action; this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        StationDetailSheet self = fragment;

        switch (action) {
            case 0: {
                AppUtils.searchYouTube(self.host, self.songTitle);
                break;
            }

            case 1: {
                AppUtils.webSearch(self.host, self.songTitle);
                break;
            }

            case 2: {
                AppUtils.shareSong(self.host, self.songTitle, self.stationName, self.stationId);
                break;
            }

            default: {
                self.dismiss();
                break;
            }
        }
    }
}

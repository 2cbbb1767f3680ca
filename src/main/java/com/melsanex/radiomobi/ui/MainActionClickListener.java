/*
 * Dispatches taps on the main screen's controls to MainActivity. Each instance holds one action
 * code, fixed at construction, and onClick switches on it to share or look up the selected
 * station, open the sleep timer, show or load an ad, open search, drive playback, toggle a
 * favourite or clear filters. All the state it reads, such as the selected station, the ad and the
 * media helper, lives on the activity, so one listener class serves many views.
 */
package com.melsanex.radiomobi.ui;

import android.os.RemoteException;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.melsanex.radiomobi.R;

import java.util.Objects;

import app.util.AppUtils;

import app.dbtask.RadioTask;

import app.callback.ViewHolder;

import logging.Logger;

import ads.FullScreenCallback;

public final class MainActionClickListener implements View.OnClickListener {

    /**
     * Action code chosen by the creator. Any value outside 0 to 9 falls to the default branch,
     * which hides the root and bottom layouts.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        MainActivity self = activity;

        switch (kind) {
            case 0: {
                // Sharing needs a label to send, so a tap with no pending label does nothing.
                if (self.pendingLabel != null) {
                    AppUtils.shareStation(self.self, self.pendingLabel.toString(), self.selectedStation);
                }
                break;
            }

            case 1: {
                new RadioTask(new MenuHolder(self, 1), 18)
                        .execute(self.self, self.selectedStation);
                break;
            }

            case 2: {
                self.showSleepTimerDialog();
                break;
            }

            case 3: {
                // A rewarded ad that is already present is shown at once with full-screen callback
                // mode 2. Without one, the tap only triggers loadNativeAd.
                if (self.rewardedAd != null) {
                    self.rewardedAd.setImmersiveMode(true);

                    self.rewardedAd.setFullScreenContentCallback(new FullScreenCallback(self, 2));
                    // The native container card is handed to the ViewHolder in mode 9 that is
                    // passed to show.
                    CardView nativeContainer = self.findViewById(R.id.native_container);
                    self.rewardedAd.show(self, new ViewHolder(self, 9, nativeContainer));
                } else {
                    self.loadNativeAd();
                }
                break;
            }

            case 4: {
                // The hint is applied only when it is non-empty, so otherwise the search view
                // keeps its current hint before the search menu action is fired.
                if (!Objects.equals(self.searchHint, "")) {
                    self.searchView.setQueryHint(self.searchHint);
                }
                self.optionsMenu.performIdentifierAction(R.id.menu_main_search_button, 0);
                break;
            }

            case 5: {
                AppUtils.togglePlayback(self.mediaBrowserHelper);
                break;
            }

            case 6: {
                // Skipping is attempted only once the media controller exists. Before that, the tap
                // does nothing.
                if (self.mediaBrowserHelper.controller != null) {
                    self.mediaBrowserHelper.getMediaController().transportControls.skipToNext();
                }
                break;
            }

            case 7: {
                // Same controller guard as skip-next, here for the previous track.
                if (self.mediaBrowserHelper.controller != null) {
                    self.mediaBrowserHelper.getMediaController().transportControls.skipToPrevious();
                }
                break;
            }

            case 8:  {
                // Toggles the favourite state of whichever station is currently selected on the
                // activity.
                com.bumptech.glide.FavoriteHelpers.toggleFavorite(self, self.selectedStation);
                break;
            }

            case 9: {
                self.clearFilters();
                break;
            }

            default: {
                self.rootView.setVisibility(View.GONE);
                self.bottomLayout.setVisibility(View.GONE);
                break;
            }
        }
    }
}

/*
 * Connects station lookups back to MainActivity. One instance implements several callback
 * interfaces, and the type given to the constructor picks the branch each callback runs. Most
 * branches combine a loaded Station with the activity's pendingSubtitle, subtitle text and
 * lastTitle into a StationDetails kept in nowPlayingDetails, then open a ListSheetFragment tagged
 * "BOTTOM_SHEET". When no station comes back, type 1 (in onPair) and type 5 (in onStationLoaded)
 * start a RadioTask for selectedStation, handing it a new MenuHolder of type 5 or 6. Type 6
 * handles a null station by doing nothing, so the chain ends there. onClose makes the activity's
 * root and bottom views visible again.
 */
package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.dbtask.PairCallback;
import app.dbtask.RadioTask;
import app.dbtask.StationCallback;
import app.dbtask.StationConsumer;
import app.db.dao.Station;

public final class MenuHolder implements PairCallback, SearchView.OnCloseListener, StationCallback, StationConsumer {
    public final MainActivity activity;
    /**
     * In onPair, types 0 and 1 open the sheet and every other type updates artwork and the
     * notification. In onStationLoaded, type 5 can chain another lookup and every other type only
     * opens the sheet.
     */
    public final int type;

    public MenuHolder(MainActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public void onPair(Pair pair) {
        switch (this.type) {
            // Type 0 has no fallback: a null station leaves everything unchanged.
            case 0: {
                Station station = (Station) pair.first;
                if (station != null) {
                    MainActivity mainActivity = this.activity;
                    // The subtitle, title and pendingSubtitle are taken at the moment the callback
                    // runs, not when the lookup started.
                    mainActivity.nowPlayingDetails = new StationDetails(station.getId(), station.getName(), station.getCountry(), station.getCodec(), station.getHomepage(), station.getTags(), station.getBitrate(), mainActivity.pendingSubtitle, this.activity.subtitleText.getText().toString(), this.activity.lastTitle);
                    // The sheet is added only when findFragmentByTag("BOTTOM_SHEET") returns null and isStateSaved() returns
                    // false; otherwise nowPlayingDetails has still been replaced above but nothing is
                    // shown.
                    if (mainActivity.fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                        ListSheetFragment dialog = ListSheetFragment.newInstance(mainActivity.nowPlayingDetails, mainActivity.titleText.getText().toString());
                        // DialogFragment.show commits a fragment transaction, which throws
                        // IllegalStateException once state has been saved, so the sheet is skipped
                        // in that case.
                        if (!mainActivity.fragmentManager.isStateSaved()) {
                            dialog.show(mainActivity.fragmentManager, "BOTTOM_SHEET");
                        }
                    }
                }
                return;
            }
            case 1: {
                Station station = (Station) pair.first;
                if (station != null) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.nowPlayingDetails = new StationDetails(station.getId(), station.getName(), station.getCountry(), station.getCodec(), station.getHomepage(), station.getTags(), station.getBitrate(), mainActivity.pendingSubtitle, this.activity.subtitleText.getText().toString(), this.activity.lastTitle);
                    if (mainActivity.fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                        ListSheetFragment dialog = ListSheetFragment.newInstance(mainActivity.nowPlayingDetails, mainActivity.titleText.getText().toString());
                        if (!mainActivity.fragmentManager.isStateSaved()) {
                            dialog.show(mainActivity.fragmentManager, "BOTTOM_SHEET");
                        }
                    }
                } else {
                    // Fallback for a missing station: a RadioTask in mode 6 looks up
                    // selectedStation and reports to a new type-5 holder.
                    new RadioTask(new MenuHolder(this.activity, 5), 6).execute(this.activity.self, Integer.valueOf(this.activity.selectedStation));
                }
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                Station station = (Station) pair.first;
                // A null station sends nothing, so artwork and notification keep their previous
                // values.
                if (station != null) {
                    mainActivity.updateArtwork(station.getFavicon());
                    // The notification data carries the current subtitle text as "TITLE" and the
                    // station favicon as "COVER_IMAGE", sent as the custom action
                    // "PREPARE_NOTIFICATION" through the activity's transport controls.
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", mainActivity.subtitleText.getText().toString());
                    bundle.putString("COVER_IMAGE", station.getFavicon());
                    mainActivity.mediaBrowserHelper.getTransportControls().sendCustomAction("PREPARE_NOTIFICATION", bundle);
                }
                return;
            }
        }
    }

    @Override
    public void onStationLoaded(Station station) {
        switch (this.type) {
            // Second step of the chain: if this lookup also finds nothing, a RadioTask in mode 10
            // tries once more and reports to a type-6 holder.
            case 5: {
                if (station != null) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.nowPlayingDetails = new StationDetails(station.getId(), station.getName(), station.getCountry(), station.getCodec(), station.getHomepage(), station.getTags(), station.getBitrate(), mainActivity.pendingSubtitle, this.activity.subtitleText.getText().toString(), this.activity.lastTitle);
                    if (mainActivity.fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                        ListSheetFragment dialog = ListSheetFragment.newInstance(mainActivity.nowPlayingDetails, mainActivity.titleText.getText().toString());
                        if (!mainActivity.fragmentManager.isStateSaved()) {
                            dialog.show(mainActivity.fragmentManager, "BOTTOM_SHEET");
                        }
                    }
                } else {
                    new RadioTask(new MenuHolder(this.activity, 6), 10).execute(this.activity.self, Integer.valueOf(this.activity.selectedStation));
                }
                return;
            }
            // Covers type 6 and every type other than 5; a null station here ends the chain
            // silently.
            default: {
                if (station != null) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.nowPlayingDetails = new StationDetails(station.getId(), station.getName(), station.getCountry(), station.getCodec(), station.getHomepage(), station.getTags(), station.getBitrate(), mainActivity.pendingSubtitle, this.activity.subtitleText.getText().toString(), this.activity.lastTitle);
                    if (mainActivity.fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                        ListSheetFragment dialog = ListSheetFragment.newInstance(mainActivity.nowPlayingDetails, mainActivity.titleText.getText().toString());
                        if (!mainActivity.fragmentManager.isStateSaved()) {
                            dialog.show(mainActivity.fragmentManager, "BOTTOM_SHEET");
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean onClose() {
        this.activity.rootView.setVisibility(View.VISIBLE);
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
        // Returning true tells SearchView that the listener has handled the close, which overrides
        // its default clear-and-dismiss behaviour.
        return true;
    }
}

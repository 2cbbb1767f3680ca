package com.melsanex.radiomobi.ui;

import android.util.Pair;
import android.widget.Toast;

import com.melsanex.radiomobi.R;

import app.db.dao.Station;
import app.dbtask.PairCallback;
import app.util.AppUtils;

/**
 * Result of the station lookup for a deep link: the station's details sheet opens, or a "not found"
 * toast shows when the database has no station with that id.
 */
public final class StationIdCallback implements PairCallback {
    public final MainActivity activity;
    public final int stationId;
    public final int kind;

    public StationIdCallback(MainActivity activity, int stationId, int kind) {
        this.activity = activity;
        this.stationId = stationId;
        this.kind = kind;
    }

    @Override
    public void onPair(Pair pair) {
        Station station = (Station) pair.first;
        if (station == null) {
            Toast.makeText(activity, R.string.not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.showStationBottomSheet(activity, activity.getSupportFragmentManager(), new StationDetails(station.getStationId(),
                station.getName(), station.getCountry(), station.getCodec(), station.getHomepage(), station.getTags(),
                station.getBitrate(), "", "", station.getFavicon()));
    }
}

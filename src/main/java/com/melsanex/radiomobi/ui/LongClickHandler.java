/*
 * Turns a long press on a station row into the station-details bottom sheet, built from the row's
 * stored fields and shown through the activity behind the row's adapter.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.db.dao.FavoriteStation;
import app.db.dao.HistoryStation;
import app.util.AppUtils;

/**
 * Long press on a row: kind 0 (favourite station) and 1 (history station) open the station-details
 * sheet; kind 2 (a tag of the tag picker) is consumed, as the country picker does.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Both are untyped. The kind fixes the casts: kind 0 needs a FavoritesListAdapter with a
     * FavoriteStation, and kind 1 a FavoritesAdapter with a HistoryStation.
     */
    public final Object adapter;
    public final Object item;
    public final int kind;

    public LongClickHandler(Object adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        StationDetails details;
        AppCompatActivity activity;
        if (kind == 0) {
            FavoriteStation station = (FavoriteStation) item;
            // The adapter's context must be an AppCompatActivity, because the sheet is shown with
            // its support fragment manager.
            activity = (AppCompatActivity) ((FavoritesListAdapter) adapter).context;
            details = new StationDetails(station.stationId, station.name, station.country, station.codec, station.homepage, station.tags, station.bitrate, "", "", station.favicon);
        } else if (kind == 1) {
            HistoryStation station = (HistoryStation) item;
            activity = (AppCompatActivity) ((FavoritesAdapter) adapter).context;
            details = new StationDetails(station.stationId, station.name, station.country, station.codec, station.homepage, station.tags, station.bitrate, "", "", station.favicon);
        } else {
            // True is returned in every branch, so the long press counts as consumed.
            return true;
        }
        AppUtils.showStationBottomSheet(activity, activity.getSupportFragmentManager(), details);
        return true;
    }
}

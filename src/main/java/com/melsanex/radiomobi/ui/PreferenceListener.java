package com.melsanex.radiomobi.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.db.dao.HistoryStation;

import com.melsanex.radiomobi.R;

/**
 * One listener serves three fragments. kind 0 needs a HistoryFragment owner, 1 a StationsFragment
 * and any other value a StationsFragment2; a mismatch fails at the cast.
 */
public final class PreferenceListener implements
        android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    public final Fragment owner;
    public final int kind;

    public PreferenceListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (kind) {
            case 0:
                HistoryFragment historyFragment = (HistoryFragment) owner;
                // Only child views currently attached are recoloured: the card of the new last
                // station gets the highlight colour and every other card the normal one.
                if (key.equals("LAST_STATION")) {

                    int lastStation = sharedPreferences.getInt("LAST_STATION", -1);

                    historyFragment.adapter.notifyItemChanged(historyFragment.selectedPosition);
                    for (int i = 0; i < historyFragment.recyclerView.getChildCount(); i++) {
                        View child = historyFragment.recyclerView.getChildAt(i);
                        // Children with a negative position are skipped, so the list lookup below
                        // never sees -1.
                        int position = historyFragment.recyclerView.getChildAdapterPosition(child);
                        if (position >= 0) {
                            CardView cv = child.findViewById(2131362162);
                            int historyItemStationId = ((HistoryStation) historyFragment.adapter.favorites.get(position)).stationId;
                            // A stored -1 means no station, so then every visible card gets the
                            // normal colour.
                            if (lastStation != -1 && historyItemStationId == lastStation) {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(historyFragment.activity, R.attr.colorLightBackgroundPrimary));
                                historyFragment.selectedPosition = position;
                            } else {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(historyFragment.activity, R.attr.colorLightBackgroundSecondary));
                            }
                        }
                    }
                }
                break;
            case 1:
                StationsFragment stationsFragment = (StationsFragment) owner;
                if (key.equals("LAST_STATION")) {

                    int lastStation = sharedPreferences.getInt("LAST_STATION", -1);

                    stationsFragment.adapter.notifyItemChanged(stationsFragment.position);
                    for (int i = 0; i < stationsFragment.recyclerView.getChildCount(); i++) {
                        View child = stationsFragment.recyclerView.getChildAt(i);
                        int position = stationsFragment.recyclerView.getChildAdapterPosition(child);
                        if (position >= 0) {
                            CardView cv = child.findViewById(2131362162);
                            int stationId = stationsFragment.adapter.stations.get(position).getId();
                            if (lastStation != -1 && stationId == lastStation) {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationsFragment.activity, R.attr.colorLightBackgroundPrimary));
                                // Holds an adapter position of the highlighted row.
                                stationsFragment.position = position;
                            } else {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationsFragment.activity, R.attr.colorLightBackgroundSecondary));
                            }
                        }
                    }
                } else if (key.equals("COUNTRY_FILTER") || key.equals("TAG_FILTER")) {
                    String filterCountryCode = sharedPreferences.getString("COUNTRY_FILTER", "").toLowerCase();
                    String filterTagName = sharedPreferences.getString("TAG_FILTER", "");
                    stationsFragment.loadStations(filterCountryCode, filterTagName);
                }
                break;
            default:
                StationsFragment2 stationsFragment2 = (StationsFragment2) owner;
                if (key.equals("LAST_STATION")) {
                    int newLastStationId = sharedPreferences.getInt("LAST_STATION", -1);
                    stationsFragment2.adapter.notifyItemChanged(stationsFragment2.selectedIndex);
                    // Neighbours are recomputed before recolouring; the returned index is where
                    // the list scrolls at the end, or -1 when the station is absent.
                    int index = stationsFragment2.updateNeighbors(stationsFragment2.adapter.items);
                    for (int i = 0; i < stationsFragment2.recyclerView.getChildCount(); i++) {
                        View child = stationsFragment2.recyclerView.getChildAt(i);
                        int position = stationsFragment2.recyclerView.getChildAdapterPosition(child);
                        if (position >= 0) {
                            CardView cv = child.findViewById(2131362628);
                            int stationId = stationsFragment2.adapter.items.get(position);
                            if (newLastStationId != -1 && stationId == newLastStationId) {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationsFragment2.activity, R.attr.colorLightBackgroundPrimary));
                                stationsFragment2.selectedIndex = position;
                            } else {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationsFragment2.activity, R.attr.colorLightBackgroundSecondary));
                            }
                        }
                    }
                    stationsFragment2.recyclerView.scrollToPosition(index);
                }
                break;
        }
    }
}

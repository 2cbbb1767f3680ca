/*
 * Reacts to shared-preference changes on behalf of a station list fragment. For LAST_STATION it
 * refreshes the old selected row through the adapter, then walks the children currently attached
 * to the RecyclerView and colours each card by whether its station is the new last station,
 * storing the matching position as the fragment's selection. The StationsFragment case also
 * reloads stations when the country or tag filter changes. The StationListFragment case recomputes
 * next and previous stations and scrolls to the current one.
 */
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
 * and any other value a StationListFragment; a mismatch fails at the cast.
 */
public final class PreferenceListener implements
        android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    public final Fragment owner;
    /**
     * Fixed at construction; it picks the switch branch and so the fragment type that owner is
     * cast to.
     */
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

                    // The old selected row is rebound first, so it is refreshed even when it is
                    // scrolled out of view and the loop below cannot reach it.
                    historyFragment.adapter.notifyItemChanged(historyFragment.selectedPosition);
                    for (int i = 0; i < historyFragment.recyclerView.getChildCount(); i++) {
                        View child = historyFragment.recyclerView.getChildAt(i);
                        // Children being removed or not yet laid out report -1 and are skipped by
                        // the check below.
                        int position = historyFragment.recyclerView.getChildAdapterPosition(child);
                        if (position >= 0) {
                            CardView cv = child.findViewById(R.id.card_view_bot);
                            int historyItemStationId = ((HistoryStation) historyFragment.adapter.favorites.get(position)).stationId;
                            // A stored -1 means no station, so then every visible card gets the
                            // normal colour.
                            if (lastStation != -1 && historyItemStationId == lastStation) {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(historyFragment.activity, R.attr.colorLightBackgroundPrimary));
                                // Example: with station 42 at position 5 among visible positions 3
                                // to 7, card 5 gets the primary colour, the rest the secondary,
                                // and selectedPosition becomes 5; if 42 is not visible,
                                // selectedPosition keeps its old value.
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
                // Same recolouring as case 0, checked against the adapter's stations and the
                // fragment's position field.
                if (key.equals("LAST_STATION")) {

                    int lastStation = sharedPreferences.getInt("LAST_STATION", -1);

                    stationsFragment.adapter.notifyItemChanged(stationsFragment.position);
                    for (int i = 0; i < stationsFragment.recyclerView.getChildCount(); i++) {
                        View child = stationsFragment.recyclerView.getChildAt(i);
                        int position = stationsFragment.recyclerView.getChildAdapterPosition(child);
                        if (position >= 0) {
                            CardView cv = child.findViewById(R.id.card_view_bot);
                            int stationId = stationsFragment.adapter.stations.get(position).getId();
                            if (lastStation != -1 && stationId == lastStation) {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationsFragment.activity, R.attr.colorLightBackgroundPrimary));
                                stationsFragment.position = position;
                            } else {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationsFragment.activity, R.attr.colorLightBackgroundSecondary));
                            }
                        }
                    }
                } else if (key.equals("COUNTRY_FILTER") || key.equals("TAG_FILTER")) {
                    // Both filters are read whichever key changed; the country code is lowercased,
                    // so DE becomes de, while the tag is passed as stored.
                    String filterCountryCode = sharedPreferences.getString("COUNTRY_FILTER", "").toLowerCase();
                    String filterTagName = sharedPreferences.getString("TAG_FILTER", "");
                    stationsFragment.loadStations(filterCountryCode, filterTagName);
                }
                break;
            default:
                StationListFragment stationListFragment = (StationListFragment) owner;
                // This branch handles only LAST_STATION; filter keys are ignored here.
                if (key.equals("LAST_STATION")) {
                    int newLastStationId = sharedPreferences.getInt("LAST_STATION", -1);
                    stationListFragment.adapter.notifyItemChanged(stationListFragment.selectedIndex);
                    // Called before the loop; it rewrites NEXT_STATION and PREV_STATION and
                    // returns the index of the last station in items, or -1, which the scroll at
                    // the end uses.
                    int index = stationListFragment.updateNeighbors(stationListFragment.adapter.items);
                    for (int i = 0; i < stationListFragment.recyclerView.getChildCount(); i++) {
                        View child = stationListFragment.recyclerView.getChildAt(i);
                        int position = stationListFragment.recyclerView.getChildAdapterPosition(child);
                        if (position >= 0) {
                            CardView cv = child.findViewById(R.id.station_row_selected);
                            // items holds Integer station ids, unboxed here for the comparison.
                            int stationId = stationListFragment.adapter.items.get(position);
                            if (newLastStationId != -1 && stationId == newLastStationId) {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationListFragment.activity, R.attr.colorLightBackgroundPrimary));
                                stationListFragment.selectedIndex = position;
                            } else {
                                cv.setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationListFragment.activity, R.attr.colorLightBackgroundSecondary));
                            }
                        }
                    }
                    stationListFragment.recyclerView.scrollToPosition(index);
                }
                break;
        }
    }
}

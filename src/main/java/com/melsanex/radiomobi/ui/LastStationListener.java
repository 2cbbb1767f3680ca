/*
 * Keeps the highlighted row of the favourite stations list in step with the LAST_STATION
 * preference. When that key changes, it refreshes the previously highlighted row through the
 * adapter and recolours the bottom card of every visible row. It then records the new highlighted
 * position on the fragment and scrolls the list to the selected station.
 */
package com.melsanex.radiomobi.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanex.radiomobi.R;

import app.db.dao.FavoriteStation;
import app.util.AppUtils;

public final class LastStationListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FavoriteStationsFragment fragment;


    public final RecyclerView recyclerView;

    public LastStationListener(FavoriteStationsFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        FavoriteStationsFragment fragment = this.fragment;

        // Changes to any other preference key are ignored.
        if (key.equals("LAST_STATION")) {
            int stationId = sharedPreferences.getInt("LAST_STATION", -1);


            int previousPosition = fragment.savedPosition;
            // The old highlighted row is refreshed through the adapter because it may be off
            // screen, where the loop below over attached children cannot reach it.
            fragment.adapter.notifyItemChanged(previousPosition);

            for (int i = 0; i < recyclerView.getChildCount(); ++i) {
                View view = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(view);
                // A child that is being removed or is not yet laid out reports a negative adapter
                // position and is skipped.
                if (position >= 0) {
                    CardView card = (CardView) view.findViewById(R.id.card_view_bot);
                    FavoriteStation station = (FavoriteStation) fragment.adapter.items.get(position);
                    int rowStationId = station.stationId;
                    // A value of -1 means no station is selected, so every visible row gets the
                    // secondary colour.
                    if (stationId == -1 || rowStationId != stationId) {

                        card.setCardBackgroundColor(AppUtils.resolveThemeAttribute(fragment.activity, R.attr.colorLightBackgroundSecondary));

                    } else {
                        card.setCardBackgroundColor(AppUtils.resolveThemeAttribute(fragment.activity, R.attr.colorLightBackgroundPrimary));
                        // The next change uses savedPosition to refresh this row once it stops
                        // being the highlighted one.
                        fragment.savedPosition = position;
                    }
                }
            }

            // The scroll target comes from looking up the station id in the adapter's current
            // items.
            recyclerView.scrollToPosition(fragment.findPositionById(stationId, fragment.adapter.items));
        }


    }
}

/*
 * Reacts to a favorites list pushed by LiveData for a HistoryFragment, using that fragment's
 * adapter and recyclerView, so both must be set before the first change arrives. Mode 0 replaces
 * the adapter's whole list and redraws every row. Any other mode leaves the adapter's data alone
 * and only switches the favorite icon on the rows that are currently laid out.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.FavoriteStation;
import app.db.dao.HistoryStation;

import java.util.Iterator;
import java.util.List;

public final class FavoriteStatusObserver implements Observer {

    public final int mode;

    public final HistoryFragment owner;

    public FavoriteStatusObserver(HistoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        // The raw Observer gives no element type: mode 0 stores the list where getItemId and
        // binding read it as HistoryStation, while the other branch reads its elements as
        // FavoriteStation.
        List list = (List) obj;
        switch (mode) {
            case 0:
                FavoritesAdapter favoritesAdapter = ((HistoryFragment) this.owner).adapter;
                favoritesAdapter.favorites = list;
                favoritesAdapter.notifyDataSetChanged();
                break;
            default:
                // Update the favorite button of every visible row
                for (int i = 0; i < ((HistoryFragment) this.owner).recyclerView.getChildCount(); i++) {
                    View childAt = ((HistoryFragment) this.owner).recyclerView.getChildAt(i);
                    int position = ((HistoryFragment) this.owner).recyclerView.getChildAdapterPosition(childAt);
                    // getChildAdapterPosition gives a negative value for a child with no adapter
                    // position, and such a child is skipped.
                    if (position >= 0) {
                        final int stationId = ((HistoryStation) ((HistoryFragment) this.owner).adapter.favorites.get(position)).stationId;
                        ImageButton imageButton = (ImageButton) childAt.findViewById(R.id.station_card_favorite);
                        // A null list leaves the icon as it is, and an empty list sets the outline
                        // icon.
                        if (list != null) {
                            if (list.size() != 0) {
                                Iterator it = list.iterator();
                                // The list is scanned until the first matching stationId, which
                                // sets the filled icon, and reaching the end sets the outline
                                // icon; for a row with station 7, favorites 3 and 7 give the
                                // filled icon and favorite 3 alone gives the outline.
                                while (true) {
                                    if (it.hasNext()) {
                                        if (stationId == ((FavoriteStation) it.next()).stationId) {
                                            imageButton.setImageResource(R.drawable.ic_favorites_fill);
                                            break;
                                        }
                                    } else {
                                        imageButton.setImageResource(R.drawable.ic_favorites);
                                        break;
                                    }
                                }
                            } else {
                                imageButton.setImageResource(R.drawable.ic_favorites);
                            }
                        }
                    }
                }
                break;
        }
    }
}

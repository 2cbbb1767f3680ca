/*
 * Androidx Observer whose kind decides which fragment a new value updates, and the value is always
 * cast to a List. Kinds 0 and 2 give the list to a FavoritesListAdapter, and kind 0 also finds the
 * row of the LAST_STATION station. Kind 3 replaces a StationAdapter's stations. Kind 1 and every
 * other kind only retint the favourite button on rows that are currently attached. A button is
 * filled when the row's station id matches a FavoriteStation in the list and outlined when it
 * matches none.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import app.db.dao.FavoriteStation;
import app.db.dao.Station;

import java.util.Iterator;
import java.util.List;

public final class ListChangeObserver implements Observer {
    public final int kind;
    public final Fragment target;

    public ListChangeObserver(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        List list = (List) value;
        switch (kind) {
            case 0: {
                FavoriteStationsFragment fragment = (FavoriteStationsFragment) this.target;
                fragment.items = list;
                FavoritesListAdapter adapter = fragment.adapter;
                adapter.items = list;
                // After a drag the adapter already shows this order, so the full refresh is
                // skipped once and the flag is reset for the next delivery.
                if (!adapter.modified) {
                    adapter.notifyDataSetChanged();
                }
                adapter.modified = false;
                int lastStation = fragment.prefs.getInt("LAST_STATION", -1);
                // This finds the row of the LAST_STATION station so LastStationListener can
                // refresh it later. If more than one station matches, the last match wins, and if
                // none matches, savedPosition keeps its old value.
                for (FavoriteStation station : (List<FavoriteStation>) fragment.items) {
                    if (station.stationId == lastStation) {
                        fragment.savedPosition = fragment.adapter.items.indexOf(station);
                    }
                }
                break;
            }
            case 1: {
                StationsFragment fragment = (StationsFragment) this.target;
                try {
                    rows:
                    for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                        View child = fragment.recyclerView.getChildAt(i);
                        int position = fragment.recyclerView.getChildAdapterPosition(child);
                        if (position >= 0) {
                            int stationId = ((Station) fragment.adapter.stations.get(position)).getStationId();
                            ImageView button = (ImageButton) child.findViewById(R.id.station_card_favorite);
                            // A null list leaves the button unchanged, and an empty list means no
                            // favourites, so the outline icon is shown.
                            if (list != null) {
                                if (list.size() != 0) {
                                    // This is a linear search. Leaving the do-while means a
                                    // favourite with this station id was found, so the icon is
                                    // filled. Running out of entries sets the outline icon and
                                    // jumps to the next row.
                                    Iterator iterator = list.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            button.setImageResource(R.drawable.ic_favorites);
                                            continue rows;
                                        }
                                    } while (stationId != ((FavoriteStation) iterator.next()).stationId);
                                    button.setImageResource(R.drawable.ic_favorites_fill);
                                    continue;
                                }
                                button.setImageResource(R.drawable.ic_favorites);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                // This kind works like kind 0 without the LAST_STATION lookup.
                FavoritesFragment fragment = (FavoritesFragment) this.target;
                fragment.favorites = list;
                FavoritesListAdapter adapter = fragment.adapter;
                adapter.items = list;
                if (!adapter.modified) {
                    adapter.notifyDataSetChanged();
                }
                adapter.modified = false;
                break;
            }
            case 3: {
                SongHistoryFragment fragment = (SongHistoryFragment) this.target;
                StationAdapter adapter = fragment.adapter;
                adapter.stations = list;
                // A station history update always triggers a full refresh, with no drag flag to
                // check.
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                StationListFragment fragment = (StationListFragment) this.target;
                int i = 0;
                // This has the same icon logic as kind 1, but a labelled block with break stands
                // in for continue, so i is still incremented after a match is missed.
                while (i < fragment.recyclerView.getChildCount()) {
                    row:
                    {
                        View child = fragment.recyclerView.getChildAt(i);
                        int position = fragment.recyclerView.getChildAdapterPosition(child);
                        if (position >= 0) {
                            // In this adapter the items are the station ids themselves.
                            int stationId = (Integer) fragment.adapter.items.get(position);
                            ImageView button = (ImageButton) child.findViewById(R.id.station_row_favorite_toggle);
                            if (list != null) {
                                if (list.size() != 0) {
                                    Iterator iterator = list.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            button.setImageResource(R.drawable.ic_favorites);
                                            break row;
                                        }
                                    } while (stationId != ((FavoriteStation) iterator.next()).stationId);
                                    button.setImageResource(R.drawable.ic_favorites_fill);
                                } else {
                                    button.setImageResource(R.drawable.ic_favorites);
                                }
                            }
                        }
                    }
                    ++i;
                }
            }
        }
    }
}

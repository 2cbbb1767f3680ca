/*
 * LiveData observer that receives the full list of favorite songs and repaints the heart icon on
 * history cards already on screen, matching cards to favorites by song uuid. It reads the
 * fragment's adapter list by adapter position, so that list must line up with the RecyclerView's
 * positions.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanex.radiomobi.R;

import java.util.Iterator;
import java.util.List;

import app.db.dao.EpisodeEntity;
import app.db.dao.HistoryRecord;

/**
 * Updates the favorite buttons of the visible history cards.
 */
public final class SongFavoriteStatusObserver implements Observer {

    /**
     * For each attached card, sets the favorite icon by checking whether any favorite shares the
     * card's song uuid.
     */
    public final SongHistoryFragment fragment;

    /**
     * Only children currently attached to this RecyclerView are visited.
     */
    public final RecyclerView recyclerView;

    public SongFavoriteStatusObserver(SongHistoryFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(Object o) {
        // The change is the whole favorites list, cast without checks; each element is read as an
        // EpisodeEntity.
        List dbFavoriteChanges = (List) o;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            // Negative positions, such as a child being removed or not yet laid out, are skipped.
            if (position >= 0) {
                String streamUrl =
                        ((HistoryRecord) fragment.adapter.stations.get(position)).songUuid;
                ImageButton favoriteButton = child.findViewById(R.id.favorites);
                // A null list leaves every icon unchanged; an empty list resets each visible card
                // to the outline icon.
                if (dbFavoriteChanges != null) {
                    if (dbFavoriteChanges.size() != 0) {
                        boolean isFavorite = false;
                        // The search stops at the first favorite with the same uuid; for example,
                        // 5 visible cards and 20 favorites cost at most 100 comparisons.
                        Iterator iterator = dbFavoriteChanges.iterator();
                        while (iterator.hasNext()) {
                            if (streamUrl.equals(((EpisodeEntity) iterator.next()).songUuid)) {
                                isFavorite = true;
                                break;
                            }
                        }
                        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_favorites_fill : R.drawable.ic_favorites);
                    } else {
                        favoriteButton.setImageResource(R.drawable.ic_favorites);
                    }
                }
            }
        }
    }
}

/*
 * Recomputes, on each RecyclerView scroll callback, either a scroll indicator's thumb geometry or
 * the highlight of the row whose station id is stored under LAST_STATION; the kind passed to the
 * constructor decides which. Kind 0 treats the target as an Indicator: it updates the visibility
 * flags, thumb positions and lengths, then moves the indicator's state. Kinds 1 to 3, and any
 * other value, treat the target as one of four list fragments and find the adapter position of the
 * stored id in that fragment's adapter list. Rows are recycled as they scroll, so the highlight is
 * applied again on every callback rather than once.
 */
package app.task;

import android.content.SharedPreferences;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.HistoryStation;
import app.db.dao.Station;
import app.util.AppUtils;
import com.melsanex.radiomobi.ui.FavoriteStationsFragment;
import com.melsanex.radiomobi.ui.HistoryFragment;
import com.melsanex.radiomobi.ui.StationsFragment;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.ui.StationListFragment;

import java.util.Iterator;
import java.util.List;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the branch in onScrolled; any value other than 0 to 3 falls to the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, so a target that does not match its kind throws
     * ClassCastException on the first scroll.
     */
    public final Object target;

    public ScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0: {
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                Indicator indicator = (Indicator) target;
                int computeVerticalScrollRange = indicator.recyclerView.computeVerticalScrollRange();
                int visibleHeight = indicator.height;
                int minSize = indicator.minSize;
                // A bar shows only when the content is larger than the visible size and the view
                // is at least minSize; with range 4000, height 1000 and minSize 50 this gives
                // true, while with range 1000 it gives false.
                indicator.verticalVisible = computeVerticalScrollRange - visibleHeight > 0 && visibleHeight >= minSize;
                int computeHorizontalScrollRange = indicator.recyclerView.computeHorizontalScrollRange();
                int visibleWidth = indicator.width;
                boolean horizontalVisible;
                if (computeHorizontalScrollRange - visibleWidth > 0 && visibleWidth >= minSize) {
                    horizontalVisible = true;
                } else {
                    horizontalVisible = false;
                }
                indicator.horizontalVisible = horizontalVisible;
                boolean verticalVisible = indicator.verticalVisible;
                // When neither bar is needed the state drops to 0, and setState is skipped if it
                // is already 0.
                if (!verticalVisible && !horizontalVisible) {
                    if (indicator.state != 0) {
                        indicator.setState(0);
                    }
                } else {
                    if (verticalVisible) {
                        float f = visibleHeight;
                        // Scales the viewport's midpoint to the track length: height 1000, offset
                        // 0 and range 4000 give (500 + 0) * 1000 / 4000 = 125, and offset 3000
                        // gives (500 + 3000) * 1000 / 4000 = 875.
                        indicator.verticalThumbPos = (int) ((f / 2.0F + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                        // Uses integer arithmetic, and Math.min caps the result at the height;
                        // with height 1000 and range 4000 this is 1000 * 1000 / 4000 = 250.
                        indicator.verticalThumbLength = Math.min(visibleHeight, visibleHeight * visibleHeight / computeVerticalScrollRange);
                    }
                    if (indicator.horizontalVisible) {
                        float f = visibleWidth;
                        indicator.horizontalThumbPos = (int) ((f / 2.0F + computeHorizontalScrollOffset) * f / computeHorizontalScrollRange);
                        indicator.horizontalThumbLength = Math.min(visibleWidth, visibleWidth * visibleWidth / computeHorizontalScrollRange);
                    }
                    int state = indicator.state;
                    // Only states 0 and 1 move to 1, so any other state is left as it is while
                    // scrolling.
                    if (state == 0 || state == 1) {
                        indicator.setState(1);
                    }
                }
                return;
            }
            case 1: {
                FavoriteStationsFragment frag2 = (FavoriteStationsFragment) target;
                // The position comes from the fragment's own findPositionById over its adapter
                // items, keyed by the id under LAST_STATION, with -1 as the default.
                ItemHolder holder1 = (ItemHolder) recyclerView.findViewHolderForAdapterPosition(frag2.findPositionById(frag2.prefs.getInt("LAST_STATION", -1), frag2.adapter.items));
                // Null when that row is not laid out, for example when it is scrolled off screen,
                // so only a visible row is recoloured.
                if (holder1 != null) {
                    ((CardView) holder1.itemView.findViewById(R.id.card_view_bot)).setCardBackgroundColor(AppUtils.resolveThemeAttribute(frag2.activity, R.attr.colorLightBackgroundPrimary));
                }
                return;
            }
            case 2: {
                HistoryFragment frag = (HistoryFragment) target;
                SharedPreferences preferences = frag.preferences;
                int position = -1;
                int lastStation = preferences.getInt("LAST_STATION", -1);
                List<HistoryStation> list = frag.adapter.favorites;
                // A linear search for the first history entry whose stationId equals the saved id.
                // The position stays -1 when the list is null or empty or nothing matches.
                if (list != null && list.size() > 0) {
                    Iterator<HistoryStation> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        HistoryStation historyStation = iterator.next();
                        if (lastStation == historyStation.stationId) {
                            position = frag.adapter.favorites.indexOf(historyStation);
                            break;
                        }
                    }
                }
                ItemHolder holder = (ItemHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    ((CardView) holder.itemView.findViewById(R.id.card_view_bot)).setCardBackgroundColor(AppUtils.resolveThemeAttribute(frag.activity, R.attr.colorLightBackgroundPrimary));
                }
                return;
            }
            case 3: {
                StationsFragment frag4 = (StationsFragment) target;
                SharedPreferences prefs = frag4.preferences;
                int position2 = -1;
                int lastStation2 = prefs.getInt("LAST_STATION", -1);
                List<Station> list2 = frag4.adapter.stations;
                // Same search as the history branch, but it matches on getId() over the adapter's
                // stations.
                if (list2 != null && list2.size() > 0) {
                    Iterator<Station> iterator2 = list2.iterator();
                    while (iterator2.hasNext()) {
                        Station station = iterator2.next();
                        if (lastStation2 == station.getId()) {
                            position2 = frag4.adapter.stations.indexOf(station);
                            break;
                        }
                    }
                }
                ItemHolder holder2 = (ItemHolder) recyclerView.findViewHolderForAdapterPosition(position2);
                if (holder2 != null) {
                    ((CardView) holder2.itemView.findViewById(R.id.card_view_bot)).setCardBackgroundColor(AppUtils.resolveThemeAttribute(frag4.activity, R.attr.colorLightBackgroundPrimary));
                }
                return;
            }
            default: {
                StationListFragment stationsFragment2 = (StationListFragment) target;
                int lastStation3 = stationsFragment2.preferences.getInt("LAST_STATION", -1);
                // Here the saved id itself is looked up with indexOf, boxed to Integer, which
                // gives -1 when the list does not contain it.
                ItemHolder holder3 = (ItemHolder) recyclerView.findViewHolderForAdapterPosition(stationsFragment2.adapter.items.indexOf(lastStation3));
                // This branch recolours the station_row_selected card rather than card_view_bot.
                if (holder3 != null) {
                    ((CardView) holder3.itemView.findViewById(R.id.station_row_selected)).setCardBackgroundColor(AppUtils.resolveThemeAttribute(stationsFragment2.activity, R.attr.colorLightBackgroundPrimary));
                }
                return;
            }
        }
    }
}

/*
 * Feeds a RecyclerView from HistoryStation entries assigned to favorites, a list that may be null
 * until the first assignment. Binding highlights the last played station and leaves the rest of
 * the row to an asynchronous RadioTask given an AppVersionInfo, while a swipe dismiss starts
 * another RadioTask for the entry. layoutMode picks the row layout here and the drag handle in
 * FavoriteViewHolder.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewHolder;
import app.db.dao.HistoryStation;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import app.task.ItemHolder;
import app.dbtask.RadioTask;
import touch.ItemTouchListener;
import app.util.AppUtils;

import java.util.List;

public final class FavoritesAdapter extends RecyclerView.Adapter<ItemHolder> implements ItemTouchListener, SectionTitleProvider {

    /**
     * Replaced as a whole by FavoriteStatusObserver in mode 0; elements are read by position as
     * HistoryStation.
     */
    public List favorites;
    public ItemTouchHelper dragHelper;

    public final ConfirmCallback callback;

    public final Context context;

    public final int layoutMode;

    public FavoritesAdapter(Context context, ConfirmCallback callback, int layoutMode) {
        this.callback = callback;
        this.context = context;
        this.layoutMode = layoutMode;
        setHasStableIds(true);
    }

    @Override
    public final void onItemDismiss(int position) {
        // Any failure, such as a position outside the list or a null list, is printed and
        // swallowed, and no task is started.
        try {
            HistoryStation historyStation = (HistoryStation) this.favorites.get(position);
            new RadioTask(new ViewHolder(this, 7, historyStation), 13).execute(this.context, historyStation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves and drops leave favorites unchanged.
     */
    @Override
    public final void onItemMove(int from, int to) {
    }

    @Override
    public final String getSectionTitle(int position) {
        return "";
    }

    @Override
    public final void onItemDrop(int from, int to) {
    }

    @Override
    public final int getItemCount() {
        List list = this.favorites;
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final long getItemId(int position) {
        // The stable id is the entry's own id, the table's key, so it is unique within the list.
        return ((HistoryStation) this.favorites.get(position)).id;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
        int stationId = ((HistoryStation) this.favorites.get(favoriteViewHolder.getAdapterPosition())).stationId;
        Context context = this.context;
        // LAST_STATION defaults to -1, meaning no saved station, and then no row is highlighted;
        // with LAST_STATION 42, only the row whose stationId is 42 gets
        // colorLightBackgroundPrimary and every other row gets colorLightBackgroundSecondary.
        int lastStationId = AppUtils.getPreferences(context).getInt("LAST_STATION", -1);
        CardView cardView = favoriteViewHolder.selectedCardView;
        if (lastStationId != -1 && stationId == lastStationId) {
            cardView.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundPrimary));
        } else {
            cardView.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundSecondary));
        }
        // Title, logo and the other fields are not set in this method; the RadioTask receives this
        // adapter, the station id and the holder through AppVersionInfo.
        new RadioTask(new AppVersionInfo(this, stationId, favoriteViewHolder), 11).execute(context, Integer.valueOf(stationId));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // layoutMode 0 inflates station_card_layout, and any other value inflates
        // history_list_item.
        View viewInflate = this.layoutMode == 0 ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.station_card_layout, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_list_item, viewGroup, false);
        return new FavoriteViewHolder(this, viewInflate);
    }
}

/*
 * Shows station rows identified only by id: items holds the ids, and a RadioTask given a
 * ViewBinder fetches each row's station data at bind time. Each id doubles as the row's stable id.
 * getFilter builds a fresh ListFilter on each call, and the last played station is highlighted
 * from the same LAST_STATION preference that the other station adapters read.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import app.filter.ListFilter;
import app.task.ItemHolder;
import app.dbtask.RadioTask;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class StationSearchAdapter extends RecyclerView.Adapter<ItemHolder> implements Filterable, SectionTitleProvider {

    public FilterState filterState;
    /**
     * Ids in display order; a duplicate id would give two rows the same stable id.
     */
    public List<Integer> items;
    public String query = "";
    public String filterText = "";

    public final StationListFragment searchFragment;
    /** The stations list that owns this adapter (the same as searchFragment). */
    public final StationListFragment owner;
    /** The country (lastQuery) and tag (currentQuery) the list is filtered by. */
    public String lastQuery = "";
    public String currentQuery = "";
    public final Context context;
    public final ServiceCallback serviceCallback;
    /** The same callback as serviceCallback, under the name StationActionClickListener reads. */
    public final ServiceCallback callback;
    /**
     * Resolved once, at construction, from the attribute that also marks the last played row, so a
     * later theme change does not update it.
     */
    public final int accentColor;

    public StationSearchAdapter(Context context, StationListFragment searchFragment, ServiceCallback serviceCallback) {
        this.items = new ArrayList();
        this.searchFragment = searchFragment;
        this.owner = searchFragment;
        this.context = context;
        this.serviceCallback = serviceCallback;
        this.callback = serviceCallback;
        setHasStableIds(true);
        this.accentColor = AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundPrimary);
    }

    @Override
    public final String getSectionTitle(int position) {
        return "";
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return this.items.get(position).intValue();
    }

    @Override
    public final Filter getFilter() {
        // Each call builds a new ListFilter over this adapter, so no filter object is shared
        // between calls.
        return new ListFilter(this, 2);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        StationViewHolder stationViewHolder = (StationViewHolder) holder;
        Integer num = this.items.get(stationViewHolder.getAdapterPosition());
        int stationId = num.intValue();
        Context context = this.context;
        int lastStationId = AppUtils.getPreferences(context).getInt("LAST_STATION", -1);
        CardView cardView = stationViewHolder.selectedCardView;
        // With LAST_STATION 42, only the row for id 42 gets the primary background, and -1 means
        // none is saved.
        if (lastStationId != -1 && stationId == lastStationId) {
            cardView.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundPrimary));
        } else {
            cardView.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundSecondary));
        }
        // The boxed id goes to the task, and the raw id and holder go to ViewBinder; the row's
        // text and images are not set in this method.
        new RadioTask(new ViewBinder(this, stationId, stationViewHolder), 18).execute(context, num);
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows use station_row, which holds the ids that StationViewHolder looks up.
        return new StationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.station_row, viewGroup, false));
    }
}

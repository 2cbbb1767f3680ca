/*
 * Feeds a RecyclerView with country rows built from the ConfigItem entries in countries, each
 * shown as its capitalised label on a card. It also supplies one-letter section titles for the
 * fast scroller and a ListFilter for filtering. Each card's click and long click go to handlers
 * that receive the bound item.
 */
package com.melsanex.radiomobi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import app.db.dao.ConfigItem;
import app.filter.ListFilter;
import app.handler.ClickHandler;
import app.util.AppUtils;

import com.melsanex.radiomobi.R;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.ArrayList;
import java.util.List;

import app.task.ItemHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class CountryAdapter extends RecyclerView.Adapter<ItemHolder>
        implements Filterable, SectionTitleProvider {

    /**
     * Holds ConfigItem entries; getItemCount treats null as empty, but the other methods index it
     * directly.
     */
    public List countries;
    public CharSequence filterText = "";
    public final ServiceCallback serviceCallback;

    public CountryAdapter(ServiceCallback listener) {
        this.serviceCallback = listener;
        // Stable ids come from each entry's priority, so priorities must be unique within the list
        // for RecyclerView to keep rows apart.
        setHasStableIds(true);
        countries = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        if (this.countries == null) {
            return 0;
        }
        return this.countries.size();
    }

    @Override
    public final long getItemId(int position) {
        final ConfigItem entry = (ConfigItem) countries.get(position);
        return entry.priority;
    }

    @Override
    public final String getSectionTitle(int position) {
        String sectionName;
        final ConfigItem entry = (ConfigItem) countries.get(position);
        String countryName = entry.getLabel();

        if (countryName != null && countryName.length() > 0) {
            // For example, a label of "Chile" yields "C"; a null or empty label yields an empty
            // title.
            sectionName = countryName.substring(0, 1);
        } else {
            sectionName = "";
        }
        return sectionName;
    }

    @Override
    public final Filter getFilter() {

        // A new ListFilter with mode 3, tied to this adapter, is built on every call.
        return new ListFilter(this,3);
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_country, parent, false);
        return new CountryViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        CountryViewHolder viewHolder = ((CountryViewHolder) holder);
        final ConfigItem item = (ConfigItem) countries.get(viewHolder.c());

        String label = AppUtils.capitalizeWords(item.getLabel());
        String countryName = String.format("%s", label);
        viewHolder.titleView.setText(countryName);

        // The handlers are rebuilt on every bind so they carry the item now at this position, not
        // one from a recycled row.
        viewHolder.cardView.setOnClickListener(new ClickHandler(this, 16, item));
        viewHolder.cardView.setOnLongClickListener(new LongClickHandler(this, item, 2));
    }
}

/*
 * Feeds a RecyclerView with rows from a list of LibraryEntry objects. Each row shows the entry's
 * title and description. Each row gets a ClickHandler built with this adapter, code 5 and the
 * row's holder, and the holder keeps the entry it shows. The list is used directly, so changes to
 * it show on the next count or bind.
 */
package com.melsanex.radiomobi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.melsanex.radiomobi.R;
import app.handler.ClickHandler;
import app.task.ItemHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class LibrariesAdapter extends RecyclerView.Adapter<ItemHolder> {

    /**
     * Kept as passed in, so getItemCount() always reports the list's current size.
     */
    public final ArrayList items;
    public final LibrariesListener listener;

    public LibrariesAdapter(ArrayList items, LibrariesListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final app.task.ItemHolder holder, int position) {
        // The cast is sound only because onCreateViewHolder always returns a RowViewHolder.
        final RowViewHolder rowHolder = (RowViewHolder) holder;
        rowHolder.station = (LibraryEntry) items.get(position);
        rowHolder.titleView.setText(rowHolder.station.title);
        rowHolder.subtitleView.setText(rowHolder.station.description);
        // A new listener is set on each bind, because recycled holders move between positions and
        // must not keep an old row's data.
        View.OnClickListener clickListener = new ClickHandler(this, 5, rowHolder);
        rowHolder.rootView.setOnClickListener(clickListener);
    }

    @Override
    public final app.task.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new RowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_item, parent, false));
    }
}

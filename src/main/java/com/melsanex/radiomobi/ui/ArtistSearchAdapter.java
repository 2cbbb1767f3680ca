/*
 * Shows artist labels in a RecyclerView, one card per entry in artists. Binding capitalizes the
 * label for display and looks up a count for it in the app-wide App.stations list. It also starts
 * a RadioTask for the card and attaches click and long-click listeners that carry the raw label.
 * Item ids come from App.stationMap, so stable ids follow the label rather than the position.
 * Filtering is delegated to a ListFilter created around this adapter on each getFilter call.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.ArrayList;
import java.util.List;

import app.handler.ClickHandler;
import app.db.dao.ValueHolder;
import app.dbtask.RadioTask;
import app.filter.ListFilter;
import app.callback.ViewHolder;
import app.util.AppUtils;
import app.task.ItemHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class ArtistSearchAdapter extends RecyclerView.Adapter<ItemHolder> implements Filterable, SectionTitleProvider {

    public final ServiceCallback callback;

    /**
     * getItemCount, binding and getItemId all read this list; after it is replaced, RecyclerView
     * needs a notify call to redraw.
     */
    public List<String> artists;
    public List<String> filteredArtists;
    public CharSequence query;

    public final RequestOptions imageOptions;

    public final Context context;

    public ArtistSearchAdapter(Context context, ServiceCallback serviceCallback) {
        // query starts as an empty string, so readers need no null check before anything sets it.
        this.query = "";
        this.context = context;
        this.callback = serviceCallback;
        // Stable ids let RecyclerView match cards across data changes, so getItemId must give the
        // same id for the same label each time.
        setHasStableIds(true);
        artists = new ArrayList<>();
        filteredArtists = new ArrayList<>();

        // Glide options: no disk cache but the memory cache stays on, images are scaled to fit
        // inside the view, and the album drawable shows while loading.
        imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerInside()
                .placeholder(R.drawable.album).skipMemoryCache(false);
    }

    @Override
    public final Filter getFilter() {
        return new ListFilter(this, 1);
    }

    @Override
    public final app.task.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.artists_layout_placeholder, parent, false);

        return new ArtistViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(app.task.ItemHolder holder, int position) {

        ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
        String label = artists.get(artistViewHolder.c());

        String artistLabel = AppUtils.capitalizeWords(label);
        artistViewHolder.nameText.setText(artistLabel);

        // look up the count stored for this label
        int artistCount = 0;
        ArrayList<ValueHolder> countryArrayList = App.stations;
        if (!countryArrayList.isEmpty()) {
            // The scan has no break, so if several entries share the label, the last one's count
            // wins; an empty list leaves the count at 0.
            for (ValueHolder item : countryArrayList) {
                if (item.label.equals(label)) {
                    artistCount = item.count;
                }
            }
        }

        TextView countView = artistViewHolder.countText;
        // A count of zero or less, including a label with no entry, shows empty text rather than
        // 0.
        if (artistCount > 0) {
            countView.setText(String.valueOf(artistCount));
        } else {
            countView.setText("");
        }

        // A new task starts on every bind with the context and raw label, so a card that scrolls
        // back into view starts another one.
        new RadioTask(
                new ViewHolder(this, 4, artistViewHolder), 3
        ).execute(context, label);

        ClickHandler searchClickListener =
                new ClickHandler(this, 1, label);
        View cardView = artistViewHolder.cardView;
        cardView.setOnClickListener(searchClickListener);
        // Both listeners get the raw label, not the capitalized text shown on the card.
        cardView.setOnLongClickListener(new ArtistLongClickListener(this, label));
    }

    @Override
    public final int getItemCount() {
        return artists.size();
    }

    @Override
    public final long getItemId(int position) {
        String label = artists.get(position);

        // The id is the label's value in App.stationMap; labels absent from the map all get id 0.
        Integer stationIndex = App.stationMap.get(label);
        if (stationIndex != null) {
            return stationIndex;
        }
        return 0;
    }

    @Override
    public final String getSectionTitle(int position) {
        // An empty title means the fast scroller bubble shows no text at any position.
        return "";
    }
}

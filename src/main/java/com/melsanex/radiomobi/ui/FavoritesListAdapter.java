/*
 * Backs a reorderable RecyclerView of either favourite stations or episodes, with the constructor
 * used fixing the mode for the adapter's lifetime. Its items list is assigned from outside, as
 * ListChangeObserver does. A drag first reorders the in-memory list in onItemMove and sets
 * modified, so the next list delivered from outside skips the full refresh. onItemDropped then
 * writes the move through DatabaseTask, using positions counted from the end of the list. Row
 * contents, clicks and image lookups are handed to RadioTask jobs, with callback objects that
 * point back at this adapter.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanex.radiomobi.R;

import app.callback.ViewHolder;
import app.handler.ClickHandler;
import app.dbtask.RadioTask;
import app.db.dao.EpisodeEntity;
import app.db.dao.FavoriteStation;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import app.task.ItemHolder;
import app.touch.ItemTouchListener;
import app.util.AppUtils;

import java.util.List;

public final class FavoritesListAdapter extends RecyclerView.Adapter<ItemHolder> implements ItemTouchListener, SectionTitleProvider {
    // 0: favorite stations, 1: episodes
    public final int mode;

    public final Context context;
    public final int layoutStyle;
    /**
     * This is a raw list that arrives from outside and stays null until the first delivery, so
     * every method except getItemCount expects it to be set.
     */
    public List items;
    /**
     * onItemMove sets this flag. The observer that delivers the next list then skips
     * notifyDataSetChanged once, because the rows are already shown in the dragged order, and
     * clears the flag.
     */
    public boolean modified;

    public final ToggleListener source;
    /** The same listener as source, under the name ItemClickListener reads. */
    public final ToggleListener listener;
    public ItemTouchHelper dragHelper;

    public FavoritesListAdapter(Context ctx, FavoritesReloader src, int layoutStyle) {
        mode = 0;
        source = src;
        listener = src;
        context = ctx;
        this.layoutStyle = layoutStyle;
        // Stable ids come from each row's rowId in getItemId, so RecyclerView can keep track of
        // rows while they move.
        setHasStableIds(true);
    }

    public FavoritesListAdapter(Context ctx, int layoutStyle, EpisodesReloader src) {
        mode = 1;
        context = ctx;
        this.layoutStyle = layoutStyle;
        source = src;
        listener = src;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Both modes count rows the same way, and a null list, before any data arrives, shows no
        // rows.
        switch (mode) {
            case 0: {
                List list = items;
                if (list == null) return 0;
                return list.size();
            }
            default: {
                List list = items;
                if (list == null) return 0;
                return list.size();
            }
        }
    }

    /**
     * The id is the row's own rowId, the table's key, so it is unique within the list.
     */
    @Override
    public final long getItemId(int position) {
        switch (mode) {
            case 0: return ((FavoriteStation) items.get(position)).rowId;
            default: {
                EpisodeEntity item = (EpisodeEntity) items.get(position);
                return item.rowId;
            }
        }
    }

    @Override
    public final String getSectionTitle(int position) {
        // In both modes the fast-scroll bubble gets an empty title.
        switch (mode) {
            case 0: return "";
            default: return "";
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both modes inflate the same layouts: layout style 0 uses the newer item layout and any
        // other style uses the older one. Only the holder class differs between the modes.
        switch (mode) {
            case 0: {
                View inflate;
                if (layoutStyle == 0) {
                    inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list_item_new, parent, false);
                } else {
                    inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list_item, parent, false);
                }
                return new ListItemViewHolder(this, inflate);
            }
            default: {
                View inflate;
                if (layoutStyle == 0) {
                    inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list_item_new, parent, false);
                } else {
                    inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list_item, parent, false);
                }
                return new EpisodeViewHolder(this, inflate);
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        Context context = this.context;
        // A station click runs RadioTask action 9 with a ViewHolder callback of kind 5, and an
        // episode click uses kind 11. A bad position or an item of the wrong type is caught and
        // only logged.
        switch (mode) {
            case 0: {
                try {
                    FavoriteStation station = (FavoriteStation) items.get(position);
                    new RadioTask(new ViewHolder(this, 5, station), 9).execute(context, station);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    EpisodeEntity episode = (EpisodeEntity) items.get(position);
                    new RadioTask(new ViewHolder(this, 11, episode), 9).execute(context, episode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        // The item is moved in memory only, once for each drag step: for example, moving from 2 to
        // 0 turns [A,B,C] into [C,A,B]. Nothing is stored until the drop.
        switch (mode) {
            case 0: {
                FavoriteStation movedItem = (FavoriteStation) items.get(fromPosition);
                items.remove(fromPosition);
                items.add(toPosition, movedItem);
                notifyItemMoved(fromPosition, toPosition);
                // This flag tells the list observer that the adapter already shows the new order.
                modified = true;
                return;
            }
            default: {
                EpisodeEntity movedItem = (EpisodeEntity) items.get(fromPosition);
                items.remove(fromPosition);
                items.add(toPosition, movedItem);
                notifyItemMoved(fromPosition, toPosition);
                modified = true;
                return;
            }
        }
    }

    @Override
    public final void onItemDropped(int fromPosition, int toPosition) {
        Context context = this.context;
        switch (mode) {
            case 0: {
                // A position of -1 means the drag had no valid start or end, and a drop onto its
                // own start position needs no write.
                if (fromPosition != -1 && toPosition != -1 && fromPosition != toPosition) {
                    // The item at toPosition is the dragged one, because onItemMove has already
                    // placed it there.
                    FavoriteStation item = (FavoriteStation) items.get(toPosition);
                    // positions are stored in reverse order
                    int newPosition = items.size() - fromPosition - 1;
                    // With 5 rows, a drag from 0 to 3 sends the stored positions 4 and 1, together
                    // with the station id, to DatabaseTask kind 0.
                    DatabaseTask task = new DatabaseTask(0);
                    task.execute(context, newPosition, items.size() - toPosition - 1, item.stationId);
                }
                return;
            }
            default: {
                if (fromPosition != -1 && toPosition != -1 && fromPosition != toPosition) {
                    EpisodeEntity item = (EpisodeEntity) items.get(toPosition);
                    int newPosition = items.size() - fromPosition - 1;
                    // Episodes use DatabaseTask kind 1 and pass the episode's id, not its
                    // stationId.
                    DatabaseTask task = new DatabaseTask(1);
                    task.execute(context, newPosition, items.size() - toPosition - 1, item.id);
                }
                return;
            }
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        Context context = this.context;
        switch (mode) {
            case 0: {
                ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
                // The row is looked up by the holder's current adapter position, not by the
                // position argument.
                int stationId = ((FavoriteStation) items.get(itemHolder.getAdapterPosition())).stationId;
                SharedPreferences preferences = AppUtils.getPreferences(context);
                // LAST_STATION holds a station id, or -1 when it is unset, in which case no row
                // gets the primary highlight colour.
                int i = preferences.getInt("LAST_STATION", -1);
                CardView view = itemHolder.bottomCard;
                if (i != -1 && stationId == i) {
                    view.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundPrimary));
                } else {
                    view.setCardBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.colorLightBackgroundSecondary));
                }
                // The rest of the station row is filled by RadioTask action 7 for this station id,
                // with a ViewHolder of kind 6 that wraps the holder.
                new RadioTask(new ViewHolder(this, 6, itemHolder), 7).execute(context, stationId);
                return;
            }
            default: {
                EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
                EpisodeEntity episode = (EpisodeEntity) items.get(episodeHolder.getAdapterPosition());
                // The URL sits in a one-element array that is handed to both PrefsSaver and
                // ItemClickListener below, so a value one of them writes into it is seen by the
                // other.
                String[] strArr = {episode.imageUrl};
                episodeHolder.titleView.setText(episode.title);
                String visualPlaceText = AppUtils.capitalizeWords(episode.place);
                episodeHolder.placeView.setText(visualPlaceText);
                episodeHolder.detailView.setText(episode.detail);
                // The image is made invisible on every bind, so a recycled row does not keep
                // showing the previous episode's picture.
                episodeHolder.imageView.setVisibility(View.INVISIBLE);
                // When the episode has no image URL, RadioTask action 18 runs on its station id
                // with PrefsSaver kind 0. Otherwise the URL is loaded straight into the image view
                // with its placeholder.
                if (strArr[0].isEmpty()) {
                    int fromElement = episode.stationId;
                    new RadioTask(new PrefsSaver(this, strArr, episodeHolder, 0), 18).execute(context, fromElement);
                } else {
                    AppUtils.loadImageInto(context, strArr[0], episodeHolder.imageView, episodeHolder.placeholderView, null, false);
                }
                // Only layout style 1 gets a drag handle listener, so rows in the other style
                // cannot be dragged from the handle.
                if (layoutStyle == 1) episodeHolder.dragHandle.setOnTouchListener(new TouchHandler(this, episodeHolder, 2));
                episodeHolder.contentView.setOnClickListener(new ItemClickListener(this, episode, strArr, 2));
                episodeHolder.actionButton.setOnClickListener(new ClickHandler(this, 11, episodeHolder));
                return;
            }
        }
    }

    /** Deletes the row at position (the remove button of a favourite station). */
    public final void removeItem(int position) {
        onItemClick(position);
    }
}

package app.callback;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.snackbar.Snackbar;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.ui.ActionClickListener;
import com.melsanex.radiomobi.ui.FavoritesAdapter;
import com.melsanex.radiomobi.ui.StationClickListener;
import com.melsanex.radiomobi.ui.FavoritesListAdapter;
import com.melsanex.radiomobi.ui.HistoryCardViewHolder;

import app.db.dao.FavoriteStation;
import app.db.dao.HistoryStation;
import app.db.dao.Station;
import app.dbtask.BooleanCallback;
import app.dbtask.BooleanConsumer;
import app.dbtask.PairCallback;
import app.util.AppUtils;

/**
 * Result holder of a RadioTask: keeps the adapter (or screen), the row holder or payload, and the
 * kind that says what the result updates. 4 and 6 only carry adapter and holder; 5 and 7 (a
 * station favourite or history row deleted) offer an undo; 10 and 15 show the song-favourite
 * state, 14 the station-favourite state; 12 puts the station logo into a song-history row; 9 is
 * the reward of the "watch an ad" button: it starts the 30-minute ad-free trial MainActivity checks.
 */
public class ViewHolder implements BooleanCallback, BooleanConsumer, PairCallback, OnUserEarnedRewardListener {
    public final Object adapter;
    public final Object holder;
    public final int kind;

    public ViewHolder(Object adapter, int kind, Object holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    public ViewHolder(Object holder, int kind) {
        this(null, kind, holder);
    }

    /** Runs after a row was deleted: redraws the list and, where the code has an undo, offers it. */
    public void refresh() {
        View.OnClickListener undo = null;
        android.content.Context context = null;
        if (kind == 5) {
            context = ((FavoritesListAdapter) adapter).context;
            undo = new StationClickListener((FavoritesListAdapter) adapter, (FavoriteStation) holder, 1);
        } else if (kind == 7) {
            context = ((FavoritesAdapter) adapter).context;
            undo = new ActionClickListener((FavoritesAdapter) adapter, (HistoryStation) holder, 0);
        }
        if (adapter instanceof RecyclerView.Adapter) ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
        if (undo != null && context instanceof Activity) {
            View root = ((Activity) context).findViewById(android.R.id.content);
            if (root != null) Snackbar.make(root, R.string.item_removed, Snackbar.LENGTH_LONG).setAction(R.string.undo, undo).show();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // The 30-minute ad-free trial starts now (MainActivity.onResume ends it); the ad views go.
        com.melsanex.radiomobi.ui.MainActivity a = (com.melsanex.radiomobi.ui.MainActivity) adapter;
        a.preferences.edit().putLong("TRIAL_PERIOD", System.currentTimeMillis()).apply();
        App.adsEnabled = false;
        ((View) holder).setVisibility(View.GONE);
        a.contentCard.setVisibility(View.GONE);
        a.adContainerCard.setVisibility(View.GONE);
        a.registerLayoutListener();
        a.invalidateOptionsMenu();
    }

    @Override
    public void onResult(Boolean found) {
        // 10: the song sheet's favourite button; 15: the favourite button of a song-history row.
        ImageView button = kind == 15 ? ((HistoryCardViewHolder) holder).favoriteButton : (ImageView) holder;
        button.setImageResource(found != null && found ? R.drawable.ic_song_favorite : R.drawable.ic_song_favorite_border);
    }

    @Override
    public void onFlag(Boolean favorite) {
        ((ImageView) holder).setImageResource(favorite != null && favorite ? R.drawable.ic_favorites_fill : R.drawable.ic_favorites);
    }

    @Override
    public void onPair(Pair pair) {
        Station station = (Station) pair.first;
        HistoryCardViewHolder row = (HistoryCardViewHolder) holder;
        if (station != null) {
            AppUtils.loadImageInto(row.adapter.context, station.getFavicon(), row.tagText, row.logoView, null, false);
        }
    }
}

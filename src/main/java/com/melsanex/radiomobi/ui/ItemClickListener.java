/*
 * Handles row clicks for several list adapters, and action decides what owner, item and extra must
 * be. Action 0 calls removeItem on a FavoritesListAdapter with the value c() returns on its
 * ListItemViewHolder. Action 1 plays a Station through AppUtils. Action 2 and every other value
 * build a SongInfoBottomSheet from an EpisodeEntity or a HistoryRecord. Those sheet branches take
 * the fragment manager from the adapter's listener fragment and show at most one sheet under the
 * tag "BOTTOM_SHEET".
 */
package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.view.View;

import app.db.dao.EpisodeEntity;
import app.db.dao.HistoryRecord;
import app.db.dao.Station;
import app.util.AppUtils;
import app.task.ItemHolder;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter<ItemHolder> owner;
    /**
     * Its type depends on action: only null-checked for 0, a Station for 1, an EpisodeEntity for 2
     * and a HistoryRecord otherwise.
     */
    public final Object item;
    /**
     * A ListItemViewHolder for 0, a StationItemViewHolder for 1, and otherwise a String[] whose
     * first element is the fallback cover URI.
     */
    public final Object extra;


    public ItemClickListener(RecyclerView.Adapter<ItemHolder> owner, Object item, Object extra,  int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
    }


    @Override
    public void onClick(View v) {

        switch (action) {
            // For action 0, owner must be a FavoritesListAdapter and extra a ListItemViewHolder. A
            // null item makes the click do nothing.
            case 0: FavoritesListAdapter host = (FavoritesListAdapter)owner;
                    if (item != null) {
                        host.removeItem(((ListItemViewHolder)extra).c());
                    }
                break;
            // The casts throw ClassCastException unless the adapter's callback owner is a
            // StationsFragment. The holder's c() runs before playStation is called.
            case 1: StationListAdapter adapter = (StationListAdapter)owner;
                StationItemViewHolder stationItemViewHolder = (StationItemViewHolder)extra;
                stationItemViewHolder.c();

                Station station = (Station)item;
                StationsFragment fragment = (StationsFragment)adapter.callback.owner;
                AppUtils.playStation(fragment.getContext(), station.getStationId(), true);
                break;
            case 2: FavoritesListAdapter host1 = (FavoritesListAdapter)owner;

                    EpisodeEntity episodeEntity = (EpisodeEntity)item;
                    String coverUri = episodeEntity.coverUri;

                    // coverUri must not be null, because isEmpty is called on it. An empty value
                    // is replaced by extra[0], so extra then needs at least one element.
                    if (coverUri.isEmpty()) {
                        coverUri = ((String[])extra)[0];
                    }

                    // host1.listener must be an EpisodesReloader, and the manager comes from its
                    // fragment.
                    FragmentManager fragmentManager = ((EpisodesReloader)host1.listener).fragment.fragmentManager;
                    // A null manager or a fragment already attached under the tag skips the sheet,
                    // so repeated taps do not stack sheets.
                    if (fragmentManager != null && fragmentManager.findFragmentByTag("BOTTOM_SHEET") == null) {
                        SongInfoBottomSheet bottomSheet = new SongInfoBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putInt("STATION_ID", episodeEntity.stationId);
                        bundle.putString("STATION_NAME", episodeEntity.stationName);
                        bundle.putString("STATION_COUNTRY", episodeEntity.stationCountry);
                        bundle.putString("SONG_UUID", episodeEntity.songUuid);
                        bundle.putString("SONG_TITLE", episodeEntity.songTitle);
                        bundle.putString("COVER_URI", coverUri);
                        bottomSheet.setArguments(bundle);
                        // The sheet is shown only when isStateSaved() returns false. Otherwise the prepared
                        // sheet is dropped.
                        if (!fragmentManager.isStateSaved()) {
                            bottomSheet.show(fragmentManager, "BOTTOM_SHEET");
                        }
                    }
                break;
            // Reached for any action other than 0, 1 and 2. The owner is a StationAdapter, and its
            // listener's fragment supplies the manager.
            default: StationAdapter adapter2 = (StationAdapter)owner;
                    HistoryRecord historyRecord = (HistoryRecord)item;
                    String coverUri2 = historyRecord.coverUri;

                    if (coverUri2.isEmpty()) {
                        coverUri2 = ((String[])extra)[0];
                    }

                    String songUuid = historyRecord.songUuid;
                    FragmentManager fragmentManager2 = adapter2.listener.fragment.fragmentManager;
                    if (fragmentManager2 != null && fragmentManager2.findFragmentByTag("BOTTOM_SHEET") == null) {
                        SongInfoBottomSheet bottomSheet2 = new SongInfoBottomSheet();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("STATION_ID", historyRecord.stationId);
                        bundle2.putString("STATION_NAME", historyRecord.stationName);
                        bundle2.putString("STATION_COUNTRY", historyRecord.stationCountry);
                        bundle2.putString("SONG_UUID", songUuid);
                        bundle2.putString("SONG_TITLE", historyRecord.songTitle);
                        bundle2.putString("COVER_URI", coverUri2);
                        bottomSheet2.setArguments(bundle2);
                        if (!fragmentManager2.isStateSaved()) {
                            bottomSheet2.show(fragmentManager2, "BOTTOM_SHEET");
                        }
                    }
        }
    }
}

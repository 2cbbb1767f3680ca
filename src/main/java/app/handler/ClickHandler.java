/*
 * Routes clicks from many screens through one listener: onClick switches on kind, casts owner and
 * extra to the types that kind expects, and calls back into that screen, a database task or a
 * helper. A kind with no case, such as 12 or 13, does nothing, and a wrong owner or extra type
 * fails with ClassCastException.
 */
package app.handler;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.melsanex.radiomobi.ui.ArtistSearchAdapter;
import com.melsanex.radiomobi.ui.CountdownTask;
import com.melsanex.radiomobi.ui.CountryAdapter;
import com.melsanex.radiomobi.ui.EpisodeViewHolder;
import com.melsanex.radiomobi.ui.ListFragment;
import com.melsanex.radiomobi.ui.ListSheetFragment;
import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.RowViewHolder;
import com.melsanex.radiomobi.ui.SearchFragment;
import com.melsanex.radiomobi.ui.StationDetailSheet;
import com.melsanex.radiomobi.ui.StationListAdapter;
import com.melsanex.radiomobi.ui.FavoritesListAdapter;
import com.melsanex.radiomobi.ui.StationsFragment;

import java.util.Calendar;

import app.callback.ViewHolder;
import app.db.dao.ConfigItem;
import app.db.dao.HistoryRecord;
import app.db.dao.Station;
import app.dbtask.FavoriteTask;
import app.dbtask.RadioTask;
import app.util.AppUtils;

/**
 * Click listener of many screens; kind fixes the owner's type and the action. 2, 3 and 14 leave a
 * details list, 5 opens a library's link. 1 picks a country and
 * 16 a tag, then collapses the picker; 4 reloads the discover card; 6 restarts the station-name
 * marquee and 7 closes the now-playing sheet; 8 and 15 toggle a station favourite, 9 a song
 * favourite; 10 plays the song's station; 11 deletes a song-favourite row.
 */
public class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object extra;

    public ClickHandler(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                ArtistSearchAdapter adapter = (ArtistSearchAdapter) owner;
                ((MainActivity) adapter.context).selectCountry((String) extra, true);
                new CountdownTask(adapter.callback, 0).start();
                return;
            }
            case 2:
            case 3:
            case 14:
                // A details list's back button: leaves the "DETAILS" screen.
                ((Activity) ((View) extra).getContext()).onBackPressed();
                return;
            case 5: {
                String link = ((RowViewHolder) extra).station.link;
                // An empty link does nothing; the row's link must not be null, since isEmpty is
                // called on it.
                if (!link.isEmpty()) AppUtils.openUrl(view.getContext(), link);
                return;
            }
            case 4: {
                SharedPreferences preferences = (SharedPreferences) extra;
                ((StationsFragment) owner).loadStations(preferences.getString("COUNTRY_FILTER", "").toLowerCase(), preferences.getString("TAG_FILTER", ""));
                return;
            }
            case 6: {
                CountDownTimer timer = (CountDownTimer) extra;
                ((ListSheetFragment) owner).stationNameView.setSelected(false);
                // Cancelling before start makes the countdown begin again from its full length
                // instead of running on.
                timer.cancel();
                timer.start();
                return;
            }
            case 7:
                ((ListSheetFragment) owner).dismiss();
                return;
            case 8: {
                StationListAdapter adapter = (StationListAdapter) owner;
                // Passes the station's row id from getId, not getStationId.
                com.bumptech.glide.FavoriteHelpers.toggleFavorite(adapter.context, ((Station) extra).getId());
                return;
            }
            case 9: {
                StationDetailSheet sheet = (StationDetailSheet) owner;
                // The song is stamped with the current time; songUuid is set on its own line
                // because the constructor does not take it.
                HistoryRecord song = new HistoryRecord(sheet.songTitle, sheet.stationName, sheet.stationCountry, sheet.coverUri, sheet.stationId, Calendar.getInstance().getTimeInMillis());
                song.songUuid = sheet.songUuid;
                new FavoriteTask(sheet.host, song, 1).execute();
                // RadioTask kind 15 reports back through ViewHolder kind 10, whose onResult gives
                // extra, the favourite button, the filled or the outline song icon.
                new RadioTask(new ViewHolder(sheet, 10, extra), 15).execute(sheet.host, sheet.songUuid);
                return;
            }
            case 10: {
                StationDetailSheet sheet = (StationDetailSheet) owner;
                AppUtils.playStation(sheet.host, sheet.stationId, true);
                return;
            }
            case 11: {
                FavoritesListAdapter adapter = (FavoritesListAdapter) owner;
                // The position is read at click time, so it reflects any moves in the list since
                // the row was bound.
                adapter.onItemClick(((EpisodeViewHolder) extra).getAdapterPosition());
                return;
            }
            case 15: {
                ListFragment fragment = (ListFragment) owner;
                com.bumptech.glide.FavoriteHelpers.toggleFavorite(fragment.activity, fragment.stationId);
                // After the toggle, RadioTask kind 21 reads the state back, and ViewHolder kind 14
                // gives extra, the ImageView, the filled or the outline favourites icon.
                new RadioTask(new ViewHolder(fragment, 14, (ImageView) extra), 21).execute(fragment.activity, Integer.valueOf(fragment.stationId));
                return;
            }
            case 16: {
                CountryAdapter adapter = (CountryAdapter) owner;
                // The adapter's serviceCallback target must be the SearchFragment and its activity
                // the MainActivity; extra is the tapped tag, whose label becomes the tag filter.
                SearchFragment sheet = (SearchFragment) adapter.serviceCallback.target;
                ((MainActivity) sheet.getActivity()).selectTag(((ConfigItem) extra).getLabel(), true);
                new CountdownTask(adapter.serviceCallback, 2).start();
            }
        }
    }
}

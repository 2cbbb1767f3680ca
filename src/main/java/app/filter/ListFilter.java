/*
 * Filters the country picker, the all-stations list and the tag picker by the typed text. As with
 * any android.widget.Filter, performFiltering builds the list off the main thread and
 * publishResults then hands it to the adapter the kind names, which for any kind other than 1 and
 * 2 is a CountryAdapter.
 */
package app.filter;

import android.widget.Filter;

import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.db.AppDatabase_Impl;
import com.melsanex.radiomobi.ui.ArtistSearchAdapter;
import com.melsanex.radiomobi.ui.CountryAdapter;
import com.melsanex.radiomobi.ui.StationSearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.db.dao.AllStationsSortQuery;
import app.db.dao.ConfigItem;
import app.db.dao.SortedStationIdQuery;
import app.db.dao.Station;
import app.db.dao.StationDao2;
import dbutil.RoomQueryRunner;

/**
 * Text filter of the lists: kind 1 the country picker (country names), 2 the all-stations list
 * (station ids of the current country or tag filter whose name, tags or country contain the text),
 * 3 the tag picker (tags of the cached tag list).
 */
public class ListFilter extends Filter {
    public final Object adapter;
    public final int kind;

    public ListFilter(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Both sides are lowercased with Locale.ROOT, so matching ignores case the same way on
        // every device; a null or empty constraint becomes "", which every string contains, so the
        // full list comes back.
        String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        List result = new ArrayList();
        switch (kind) {
            case 1:
                for (String country : ((ArtistSearchAdapter) adapter).filteredArtists) {
                    if (country.toLowerCase(Locale.ROOT).contains(text)) result.add(country);
                }
                break;
            case 2: {
                StationSearchAdapter stations = (StationSearchAdapter) adapter;
                StationDao2 dao = AppDatabase.getDatabase(stations.context).getStationDao();
                // When both lastQuery and currentQuery are empty all stations are read, otherwise
                // the id query gets both; either way the ids come ordered by clickCount, and the
                // loop below keeps that order.
                List<Integer> ids = (List) RoomQueryRunner.perform((AppDatabase_Impl) dao.database, true, false,
                        stations.lastQuery.isEmpty() && stations.currentQuery.isEmpty() ? new AllStationsSortQuery("clickCount", false)
                                : new SortedStationIdQuery(stations.lastQuery, stations.currentQuery, "clickCount", false));
                for (Integer id : ids) {
                    // Each id costs one more findStation query, and a missing station is skipped.
                    // Example: the text "jazz" keeps a station whose tags read "jazz,blues" even
                    // when its name does not match.
                    Station station = dao.findStation(id);
                    if (station != null && (station.getName() + " " + station.getTags() + " " + station.getCountry()).toLowerCase(Locale.ROOT).contains(text)) result.add(id);
                }
                break;
            }
            default:
                // A null cached list yields an empty result rather than an error.
                List tags = App.getInstance().getFavoriteList();
                if (tags != null) {
                    for (Object tag : tags) {
                        String label = ((ConfigItem) tag).getLabel();
                        if (label != null && label.toLowerCase(Locale.ROOT).contains(text)) result.add(tag);
                    }
                }
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        List list = (List) results.values;
        switch (kind) {
            case 1:
                ((ArtistSearchAdapter) adapter).query = constraint;
                ((ArtistSearchAdapter) adapter).artists = list;
                ((ArtistSearchAdapter) adapter).notifyDataSetChanged();
                return;
            // The matching station ids go to the adapter's owner, not to the adapter itself.
            case 2:
                ((StationSearchAdapter) adapter).owner.updateStations(list);
                return;
            default:
                ((CountryAdapter) adapter).filterText = constraint;
                ((CountryAdapter) adapter).countries = list;
                ((CountryAdapter) adapter).notifyDataSetChanged();
        }
    }
}

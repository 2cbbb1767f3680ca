package dao;

import app.db.dao.StationQuery;

/** The filtered station query under the name RadioTask uses. */
public final class FilteredStationQuery extends StationQuery {
    public FilteredStationQuery(int limit, int mode, String tag, String country) {
        super(limit, mode, tag, country);
    }
}

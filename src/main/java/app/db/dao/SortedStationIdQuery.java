/*
 * Returns the stationIds in stations_table that match a country filter and a tag filter, sorted by
 * one of six columns in either direction. invoke binds country to placeholders 1 to 3 and tag to 4
 * to 9, then binds sortColumn and a 1/0 flag in pairs over 10 to 33. It reads column 0 of each row
 * into a list of Integer, keeping NULL as null. The statement is closed in a finally block whether
 * binding, stepping or reading fails.
 */
package app.db.dao;

import sqlite.DbConnection;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

public final class SortedStationIdQuery implements Function1<Object, Object> {
    public final String tag;
    public final String sortColumn;
    public final String country;
    public final boolean ascending;

    public SortedStationIdQuery(String country, String tag, String sortColumn, boolean ascending) {
        this.country = country;
        this.tag = tag;
        this.sortColumn = sortColumn;
        this.ascending = ascending;
    }

    @Override
    public final Object invoke(Object _connection) {
        // An empty country or tag switches its filter to LIKE '%', which still drops rows whose
        // column is NULL; a NULL filter value makes both WHEN tests NULL, so the CASE gives NULL
        // and no row passes. The tag test matches one whole entry of the comma-separated tags:
        // with tag "jazz", the values "jazz", "jazz,rock", "pop,jazz" and "pop,jazz,rock" match
        // but "jazzfunk" does not. In ORDER BY only the CASE whose name and flag both match yields
        // values; the other eleven stay NULL.
        final var _stmt_rsrc = ((DbConnection) _connection).prepare("SELECT stationId FROM stations_table  WHERE CASE WHEN ? != '' THEN country = ? WHEN ? = '' THEN country LIKE '%' END  AND CASE WHEN ? != '' THEN  tags LIKE ? || ',%' OR tags = ? OR tags LIKE '%,' || ? OR tags LIKE '%,' || ? || ',%' WHEN ? = '' THEN tags LIKE '%' END ORDER BY CASE WHEN ? = 'id' AND ? = 1 THEN id END ASC, CASE WHEN ? = 'id' AND ? = 0 THEN id END DESC, CASE WHEN ? = 'name' AND ? = 1 THEN name END ASC, CASE WHEN ? = 'name' AND ? = 0 THEN name END DESC, CASE WHEN ? = 'bitrate' AND ? = 1 THEN bitrate END ASC, CASE WHEN ? = 'bitrate' AND ? = 0 THEN bitrate END DESC, CASE WHEN ? = 'clickCount' AND ? = 1 THEN clickCount END ASC, CASE WHEN ? = 'clickCount' AND ? = 0 THEN clickCount END DESC, CASE WHEN ? = 'votes' AND ? = 1 THEN votes END ASC, CASE WHEN ? = 'votes' AND ? = 0 THEN votes END DESC, CASE WHEN ? = 'stationId' AND ? = 1 THEN stationId END ASC, CASE WHEN ? = 'stationId' AND ? = 0 THEN stationId END DESC");
        try {
            final var _argCountry = country;
            final var _argTag = tag;
            final var _argIsAscending = ascending;
            _stmt_rsrc.bindText(1, _argCountry);
            _stmt_rsrc.bindText(2, _argCountry);
            _stmt_rsrc.bindText(3, _argCountry);
            // The tag fills six slots: 4 and 9 for the empty-string tests in the two WHEN clauses,
            // and 5 to 8 for the exact, leading, trailing and middle patterns.
            if (_argTag == null) {
                _stmt_rsrc.bindNull(4);
            } else {
                _stmt_rsrc.bindText(4, _argTag);
            }
            if (_argTag == null) {
                _stmt_rsrc.bindNull(5);
            } else {
                _stmt_rsrc.bindText(5, _argTag);
            }
            if (_argTag == null) {
                _stmt_rsrc.bindNull(6);
            } else {
                _stmt_rsrc.bindText(6, _argTag);
            }
            if (_argTag == null) {
                _stmt_rsrc.bindNull(7);
            } else {
                _stmt_rsrc.bindText(7, _argTag);
            }
            if (_argTag == null) {
                _stmt_rsrc.bindNull(8);
            } else {
                _stmt_rsrc.bindText(8, _argTag);
            }
            if (_argTag == null) {
                _stmt_rsrc.bindNull(9);
            } else {
                _stmt_rsrc.bindText(9, _argTag);
            }
            final var _argCol = sortColumn;
            // ascending becomes 1 or 0 to match the integer literals in each ORDER BY CASE. The
            // slots alternate name then flag, so ("votes", true) makes only the pair in slots 26
            // and 27, the ninth key votes ASC, non-NULL.
            final long _tmpL = _argIsAscending ? 1 : 0;
            if (_argCol == null) {
                _stmt_rsrc.bindNull(10);
            } else {
                _stmt_rsrc.bindText(10, _argCol);
            }
            _stmt_rsrc.bindLong(11, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(12);
            } else {
                _stmt_rsrc.bindText(12, _argCol);
            }
            _stmt_rsrc.bindLong(13, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(14);
            } else {
                _stmt_rsrc.bindText(14, _argCol);
            }
            _stmt_rsrc.bindLong(15, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(16);
            } else {
                _stmt_rsrc.bindText(16, _argCol);
            }
            _stmt_rsrc.bindLong(17, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(18);
            } else {
                _stmt_rsrc.bindText(18, _argCol);
            }
            _stmt_rsrc.bindLong(19, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(20);
            } else {
                _stmt_rsrc.bindText(20, _argCol);
            }
            _stmt_rsrc.bindLong(21, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(22);
            } else {
                _stmt_rsrc.bindText(22, _argCol);
            }
            _stmt_rsrc.bindLong(23, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(24);
            } else {
                _stmt_rsrc.bindText(24, _argCol);
            }
            _stmt_rsrc.bindLong(25, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(26);
            } else {
                _stmt_rsrc.bindText(26, _argCol);
            }
            _stmt_rsrc.bindLong(27, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(28);
            } else {
                _stmt_rsrc.bindText(28, _argCol);
            }
            _stmt_rsrc.bindLong(29, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(30);
            } else {
                _stmt_rsrc.bindText(30, _argCol);
            }
            _stmt_rsrc.bindLong(31, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(32);
            } else {
                _stmt_rsrc.bindText(32, _argCol);
            }
            _stmt_rsrc.bindLong(33, _tmpL);
            // Rows are collected in the order the ORDER BY produces, and each stationId is
            // narrowed from long to int.
            final var _result = new ArrayList<Integer>();
            while (_stmt_rsrc.step()) {
                final Integer _item;
                if (_stmt_rsrc.isNull(0)) {
                    _item = null;
                } else {
                    _item = (int) _stmt_rsrc.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the statement even when a bind or step throws.
            _stmt_rsrc.close();
        }
    }
}

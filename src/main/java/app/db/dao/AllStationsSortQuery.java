/*
 * Lists every stationId in stations_table, ordered by name or clickCount in the direction chosen
 * at construction. invoke binds sortColumn and a 1/0 direction flag into the four CASE sort keys,
 * steps the statement into a list of Integer, and closes the statement in a finally block even if
 * binding or stepping throws.
 */
package app.db.dao;

import sqlite.DbConnection;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

public final class AllStationsSortQuery implements Function1<Object, Object> {
    public final String sortColumn;
    public final boolean ascending;

    public AllStationsSortQuery(String col, boolean isAscending) {
        sortColumn = col;
        ascending = isAscending;
    }

    @Override
    public final Object invoke(Object _connection) {
        // Each CASE yields NULL unless both its column name and its flag match, so it becomes a
        // constant and adds no ordering; e.g. ("clickCount", false) leaves only the fourth key
        // live, giving the highest clickCount first. A column other than the two names leaves
        // every key NULL, so rows come back in no defined order.
        final var _stmt_rsrc = ((DbConnection) _connection).prepare("SELECT stationId FROM stations_table ORDER BY CASE WHEN ? = 'name' AND ? = 1 THEN name END ASC, CASE WHEN ? = 'name' AND ? = 0 THEN name  END DESC, CASE WHEN ? = 'clickCount' AND ? = 1 THEN clickCount END ASC, CASE WHEN ? = 'clickCount' AND ? = 0 THEN clickCount END DESC");
        try {
            final var _argCol = sortColumn;
            final var _argIsAscending = ascending;
            // The flag is bound as 1 or 0 because the SQL compares it with integer literals.
            final long _tmpL = _argIsAscending ? 1 : 0;
            if (_argCol == null) {
                _stmt_rsrc.bindNull(1);
            } else {
                _stmt_rsrc.bindText(1, _argCol);
            }
            _stmt_rsrc.bindLong(2, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(3);
            } else {
                _stmt_rsrc.bindText(3, _argCol);
            }
            _stmt_rsrc.bindLong(4, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(5);
            } else {
                _stmt_rsrc.bindText(5, _argCol);
            }
            _stmt_rsrc.bindLong(6, _tmpL);
            if (_argCol == null) {
                _stmt_rsrc.bindNull(7);
            } else {
                _stmt_rsrc.bindText(7, _argCol);
            }
            _stmt_rsrc.bindLong(8, _tmpL);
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
            _stmt_rsrc.close();
        }
    }
}

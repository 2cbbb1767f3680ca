/*
 * Chooses the SQL by kind, binds value as its only parameter, then shapes the rows by kind again:
 * a single int, null, a single nullable string, or a list. The statement is closed in a finally
 * block on every path.
 */
package query;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import sqlite.DbConnection;
import sqlite.DbStatement;

/**
 * One query keyed by a text value; kind picks it: 0 number of favourite songs with this key, 1
 * their sortId (0 if none), 2 delete them, 4 sub-countries of a country, 5 country name for a
 * country code, 6 ids of the stations whose name matches a LIKE pattern.
 */
public final class StringQuery implements Function1<Object, Object> {
    public final String value;
    public final int kind;

    public StringQuery(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        String sql;
        switch (kind) {
            case 0: sql = "SELECT COUNT(id) FROM song_favorites_table WHERE songUuid = ?"; break;
            case 1: sql = "SELECT sortId FROM song_favorites_table WHERE songUuid = ? LIMIT 1"; break;
            case 2: sql = "DELETE FROM song_favorites_table WHERE songUuid = ?"; break;
            case 4: sql = "SELECT DISTINCT subCountry FROM stations_table WHERE country = ? AND subCountry != '' ORDER BY subCountry ASC"; break;
            case 5: sql = "SELECT country FROM stations_table WHERE countryCode = ? COLLATE NOCASE LIMIT 1"; break;
            // Every kind not listed above, 6 included, gets this LIKE query. The value is bound as
            // given, so any % wildcards must already be in it; for example "Rock%" matches names
            // that start with Rock.
            default: sql = "SELECT stationId FROM stations_table WHERE name LIKE ? ORDER BY name ASC"; break;
        }
        DbStatement statement = ((DbConnection) connection).prepare(sql);
        try {
            // A null value binds SQL NULL, which matches no row, so kinds 0 and 1 return 0, kind 5
            // returns null and the lists come back empty.
            if (value == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, value);
            }
            switch (kind) {
                case 0:
                case 1:
                    // COUNT always yields one row, so kind 0 returns the count; kind 1 returns 0
                    // when no song matches.
                    return statement.step() ? (int) statement.getLong(0) : 0;
                case 2:
                    // A single step runs the DELETE, which produces no rows, so the caller gets
                    // null.
                    statement.step();
                    return null;
                case 5:
                    return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                case 6:
                    ArrayList<Integer> ids = new ArrayList<>();
                    while (statement.step()) {
                        ids.add((int) statement.getLong(0));
                    }
                    return ids;
                default:
                    ArrayList<String> result = new ArrayList<>();
                    // Rows keep the SQL order, so kind 4 returns distinct sub-countries already
                    // sorted A to Z.
                    while (statement.step()) {
                        result.add(statement.isNull(0) ? null : statement.getText(0));
                    }
                    return result;
            }
        } finally {
            statement.close();
        }
    }
}

/*
 * Searches stations_table for stationIds whose text fields match a search string, first restricted
 * to an exact country in mode 0 or to a tag in any other mode. invoke prepares the statement for
 * the mode, binds filter and text into their slots with null kept as SQL NULL, and collects column
 * 0 of each row into a list of Integer, most clicked first. The statement is closed in a finally
 * block after the switch arm yields its result.
 */
package app.db.dao;

import sqlite.DbConnection;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

public final class StationSearchQuery implements Function1<Object, Object> {
    public final int mode;
    public final String filter;
    public final String text;

    /**
     * Parameters arrive as country, name, condition and land in filter, text and mode; in tag mode
     * the country argument carries the tag.
     */
    public StationSearchQuery(String country, String name, int condition) {
        mode = condition;
        filter = country;
        text = name;
    }

    // mode 0 filters by country, any other mode by tag; both then match the search text
    @Override
    public final Object invoke(Object _connection) {
        return switch (mode) {
            case 0 -> {
                // country = ? needs an exact value, so a NULL or non-matching filter returns no
                // rows. The search text reaches LIKE unchanged, so without % or _ it matches only
                // a whole column value; e.g. "%jazz%" finds a name containing jazz, while "jazz"
                // does not find "Smooth jazz". bitrate LIKE compares the number's text form, so
                // "128" matches bitrate 128.
                final var _stmt = ((DbConnection) _connection).prepare("SELECT stationId FROM stations_table WHERE (country = ?) AND (name LIKE ? OR tags LIKE ? OR subCountry LIKE ? OR bitrate LIKE ? OR language LIKE ?)  ORDER BY clickCount DESC");
                try {
                    final var _argCountry = filter;
                    if (_argCountry == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, _argCountry);
                    }
                    // The same text fills all five search slots, so a row passes if any one field
                    // matches.
                    final var _argName = text;
                    if (_argName == null) {
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, _argName);
                    }
                    if (_argName == null) {
                        _stmt.bindNull(3);
                    } else {
                        _stmt.bindText(3, _argName);
                    }
                    if (_argName == null) {
                        _stmt.bindNull(4);
                    } else {
                        _stmt.bindText(4, _argName);
                    }
                    if (_argName == null) {
                        _stmt.bindNull(5);
                    } else {
                        _stmt.bindText(5, _argName);
                    }
                    if (_argName == null) {
                        _stmt.bindNull(6);
                    } else {
                        _stmt.bindText(6, _argName);
                    }
                    final var _result = new ArrayList<Integer>();
                    while (_stmt.step()) {
                        final Integer _item;
                        if (_stmt.isNull(0)) {
                            _item = null;
                        } else {
                            _item = (int) _stmt.getLong(0);
                        }
                        _result.add(_item);
                    }
                    // yield hands the list to the switch expression, and the finally block still
                    // closes the statement before invoke returns.
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            default -> {
                // The tag test has no ELSE, so an empty filter makes the CASE NULL and returns
                // nothing. With filter "rock", a row whose tags are "pop,rock" passes the tag
                // test, then needs the text to match name, country, subCountry, bitrate or
                // language; country is searched here instead of tags.
                final var _stmt = ((DbConnection) _connection).prepare("SELECT stationId FROM stations_table WHERE CASE WHEN ? != '' THEN  tags LIKE ? || ',%' OR tags = ? OR tags LIKE '%,' || ? OR tags LIKE '%,' || ? || ',%' END AND (name LIKE ? OR country LIKE ? OR subCountry LIKE ? OR bitrate LIKE ? OR language LIKE ?) ORDER BY clickCount DESC");
                try {
                    final var _argCountry = filter;
                    // Slot 1 is the non-empty test; slots 2 to 5 are the exact, first, last and
                    // middle entry patterns of the comma list.
                    if (_argCountry == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, _argCountry);
                    }
                    if (_argCountry == null) {
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, _argCountry);
                    }
                    if (_argCountry == null) {
                        _stmt.bindNull(3);
                    } else {
                        _stmt.bindText(3, _argCountry);
                    }
                    if (_argCountry == null) {
                        _stmt.bindNull(4);
                    } else {
                        _stmt.bindText(4, _argCountry);
                    }
                    if (_argCountry == null) {
                        _stmt.bindNull(5);
                    } else {
                        _stmt.bindText(5, _argCountry);
                    }
                    // Slots 6 to 10 receive the search text for the five LIKE comparisons.
                    final var _argName = text;
                    if (_argName == null) {
                        _stmt.bindNull(6);
                    } else {
                        _stmt.bindText(6, _argName);
                    }
                    if (_argName == null) {
                        _stmt.bindNull(7);
                    } else {
                        _stmt.bindText(7, _argName);
                    }
                    if (_argName == null) {
                        _stmt.bindNull(8);
                    } else {
                        _stmt.bindText(8, _argName);
                    }
                    if (_argName == null) {
                        _stmt.bindNull(9);
                    } else {
                        _stmt.bindText(9, _argName);
                    }
                    if (_argName == null) {
                        _stmt.bindNull(10);
                    } else {
                        _stmt.bindText(10, _argName);
                    }
                    final var _result = new ArrayList<Integer>();
                    while (_stmt.step()) {
                        final Integer _item;
                        if (_stmt.isNull(0)) {
                            _item = null;
                        } else {
                            _item = (int) _stmt.getLong(0);
                        }
                        _result.add(_item);
                    }
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
        };
    }
}

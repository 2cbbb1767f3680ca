/*
 * Runs one of three station lookups chosen by mode, each preparing its own statement on the given
 * DbConnection and closing it in a finally block. Mode 0 returns up to limit randomly ordered
 * Station rows matching a tag or a country. The other modes return up to limit stationIds, most
 * clicked first, filtered by two text values. Modes 1 and default reinterpret the tag and country
 * fields, so a caller must set them according to the mode. Every statement binds limit as its
 * final placeholder.
 */
package app.db.dao;

import adsservice.ColumnIndexUtil;
import sqlite.DbConnection;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

public class StationQuery implements Function1<Object, Object> {
    public final int mode;
    /**
     * Bound as the LIMIT of whichever query runs.
     */
    public final int limit;
    public final String tag;
    public final String country;

    /**
     * Arguments arrive as limit, mode, tag, country; swapping the two String arguments changes
     * which filter each one feeds.
     */
    public StationQuery(int limit, int mode, String tag, String country) {
        this.mode = mode;
        this.tag = tag;
        this.country = country;
        this.limit = limit;
    }

    // mode 0: random full stations by tag or country; mode 1: station ids by country and sub-country;
    // any other mode: station ids by country and tag
    @Override
    public final Object invoke(Object _connection) {
        // Each arm returns from inside its own try, so one statement is prepared and closed per
        // call.
        switch (mode) {
            case 0 -> {
                final int _argLimit = limit;
                // AND binds tighter than OR, so the WHERE reads as (tag match and quality checks)
                // OR (country match and the same checks): a station qualifies through either its
                // tag or its country. Each CASE lacks ELSE, so an empty tag or country gives NULL
                // and turns off only that side; with both empty no row is returned. The checks
                // keep rows with non-zero bitrate, non-empty Favicon and StationID of at least
                // 100000000, and random() draws a fresh sample on each call.
                final var _stmt = ((DbConnection) _connection).prepare("SELECT * FROM stations_table WHERE CASE WHEN ? != '' THEN  tags LIKE ? || ',%' OR tags = ? OR tags LIKE '%,' || ? OR tags LIKE '%,' || ? || ',%' END AND bitrate != 0 AND Favicon != '' AND StationID >= 100000000 OR CASE WHEN ? != '' THEN  country = ? END AND bitrate != 0 AND Favicon != '' AND StationID >= 100000000 ORDER BY random() LIMIT ?");
                try {
                    final var _argTag = tag;
                    // Slot 1 is the empty-string test and slots 2 to 5 feed the four whole-entry
                    // patterns; e.g. tag "rock" matches tags "rock,pop", "rock", "pop,rock" and
                    // "pop,rock,jazz".
                    if (_argTag == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(3);
                    } else {
                        _stmt.bindText(3, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(4);
                    } else {
                        _stmt.bindText(4, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(5);
                    } else {
                        _stmt.bindText(5, _argTag);
                    }
                    final var _argCountry = country;
                    // country fills slot 6 for its empty test and slot 7 for the equality.
                    _stmt.bindText(6, _argCountry);
                    _stmt.bindText(7, _argCountry);
                    _stmt.bindLong(8, _argLimit);
                    // Column positions are resolved by name once before the loop, so every row
                    // read below uses fixed indexes that do not depend on the SELECT * column
                    // order.
                    final int _columnIndexOfId = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfStationId = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "stationId");
                    final int _columnIndexOfName = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "name");
                    final int _columnIndexOfUrl = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "url");
                    final int _columnIndexOfHomepage = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "homepage");
                    final int _columnIndexOfFavicon = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "favicon");
                    final int _columnIndexOfCreation = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "creation");
                    final int _columnIndexOfCountry = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "country");
                    final int _columnIndexOfCountryCode = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "countryCode");
                    final int _columnIndexOfLanguage = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "language");
                    final int _columnIndexOfTags = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "tags");
                    final int _columnIndexOfSubCountry = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "subCountry");
                    final int _columnIndexOfCodec = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "codec");
                    final int _columnIndexOfBitrate = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "bitrate");
                    final int _columnIndexOfClickCount = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "clickCount");
                    final int _columnIndexOfVotes = ColumnIndexUtil.getColumnIndexOrThrow(_stmt, "votes");
                    final var _result = new ArrayList<Station>();
                    // step advances one row per iteration and returns false when the rows run out.
                    while (_stmt.step()) {
                        final Station _item;
                        final int _tmpId;
                        // id, stationId, bitrate, clickCount and votes are read with no null check
                        // and narrowed from long to int; creation stays a long.
                        _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                        final int _tmpStationId;
                        _tmpStationId = (int) _stmt.getLong(_columnIndexOfStationId);
                        final String _tmpName;
                        // Text columns keep SQL NULL as Java null rather than as an empty string.
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        final String _tmpUrl;
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                        }
                        final String _tmpHomepage;
                        if (_stmt.isNull(_columnIndexOfHomepage)) {
                            _tmpHomepage = null;
                        } else {
                            _tmpHomepage = _stmt.getText(_columnIndexOfHomepage);
                        }
                        final String _tmpFavicon;
                        if (_stmt.isNull(_columnIndexOfFavicon)) {
                            _tmpFavicon = null;
                        } else {
                            _tmpFavicon = _stmt.getText(_columnIndexOfFavicon);
                        }
                        final long _tmpCreation;
                        _tmpCreation = _stmt.getLong(_columnIndexOfCreation);
                        final String _tmpCountry;
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                        }
                        final String _tmpCountryCode;
                        if (_stmt.isNull(_columnIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
                        }
                        final String _tmpLanguage;
                        if (_stmt.isNull(_columnIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
                        }
                        final String _tmpTags;
                        if (_stmt.isNull(_columnIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _stmt.getText(_columnIndexOfTags);
                        }
                        final String _tmpSubCountry;
                        if (_stmt.isNull(_columnIndexOfSubCountry)) {
                            _tmpSubCountry = null;
                        } else {
                            _tmpSubCountry = _stmt.getText(_columnIndexOfSubCountry);
                        }
                        final String _tmpCodec;
                        if (_stmt.isNull(_columnIndexOfCodec)) {
                            _tmpCodec = null;
                        } else {
                            _tmpCodec = _stmt.getText(_columnIndexOfCodec);
                        }
                        final int _tmpBitrate;
                        _tmpBitrate = (int) _stmt.getLong(_columnIndexOfBitrate);
                        final int _tmpClickCount;
                        _tmpClickCount = (int) _stmt.getLong(_columnIndexOfClickCount);
                        final int _tmpVotes;
                        _tmpVotes = (int) _stmt.getLong(_columnIndexOfVotes);
                        // Arguments are passed in the same order as the column lookups above.
                        _item = new Station(_tmpId, _tmpStationId, _tmpName, _tmpUrl, _tmpHomepage, _tmpFavicon, _tmpCreation, _tmpCountry, _tmpCountryCode, _tmpLanguage, _tmpTags, _tmpSubCountry, _tmpCodec, _tmpBitrate, _tmpClickCount, _tmpVotes);
                        _result.add(_item);
                    }
                    // The list holds one Station per row, in random order, with at most limit
                    // entries.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 1 -> {
                final int _argLimit = limit;
                // An empty country or sub-country lifts that filter through LIKE '%', which still
                // excludes rows whose column is NULL; a NULL bound value leaves its CASE NULL and
                // returns nothing. Rows are ranked by clickCount, highest first, and cut to limit;
                // e.g. tag "Germany" with country "" returns the limit most clicked stations whose
                // country is Germany, of any sub-country.
                final var _stmt = ((DbConnection) _connection).prepare("SELECT stationId FROM stations_table  WHERE CASE WHEN ? != '' THEN country = ? WHEN ? = '' THEN country LIKE '%' END  AND CASE WHEN ? != '' THEN subCountry = ? WHEN ? = '' THEN subCountry LIKE '%' END  ORDER BY clickCount DESC LIMIT ?");
                try {
                    // in this mode the tag field carries the country and the country field the sub-country
                    final var _argTag = tag;
                    // Slots 1 to 3 take the first filter for its non-empty test, equality and
                    // empty test; slots 4 to 6 repeat that pattern for the second filter.
                    if (_argTag == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(3);
                    } else {
                        _stmt.bindText(3, _argTag);
                    }
                    final var _argCountry = country;
                    _stmt.bindText(4, _argCountry);
                    _stmt.bindText(5, _argCountry);
                    _stmt.bindText(6, _argCountry);
                    _stmt.bindLong(7, _argLimit);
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
                    // Returned as ArrayList<Integer>, typed as Object to satisfy Function1.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            default -> {
                final int _argLimit = limit;
                // Uses the same country gate as mode 1, then the whole-entry tag match of mode 0,
                // except that an empty tag falls back to LIKE '%' instead of excluding rows. Rows
                // are ranked by clickCount descending and capped at limit.
                final var _stmt = ((DbConnection) _connection).prepare("SELECT stationId FROM stations_table  WHERE CASE WHEN ? != '' THEN country = ? WHEN ? = '' THEN country LIKE '%' END  AND CASE WHEN ? != '' THEN  tags LIKE ? || ',%' OR tags = ? OR tags LIKE '%,' || ? OR tags LIKE '%,' || ? || ',%' WHEN ? = '' THEN tags LIKE '%' END ORDER BY clickCount DESC LIMIT ?");
                try {
                    // in this mode the tag field carries the country and the country field the tag
                    final var _argCountry = tag;
                    final var _argTag = country;
                    // Slots 1 to 3 take the country value; slots 4 and 9 hold the tag's
                    // empty-string tests, and slots 5 to 8 hold its patterns.
                    _stmt.bindText(1, _argCountry);
                    _stmt.bindText(2, _argCountry);
                    _stmt.bindText(3, _argCountry);
                    if (_argTag == null) {
                        _stmt.bindNull(4);
                    } else {
                        _stmt.bindText(4, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(5);
                    } else {
                        _stmt.bindText(5, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(6);
                    } else {
                        _stmt.bindText(6, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(7);
                    } else {
                        _stmt.bindText(7, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(8);
                    } else {
                        _stmt.bindText(8, _argTag);
                    }
                    if (_argTag == null) {
                        _stmt.bindNull(9);
                    } else {
                        _stmt.bindText(9, _argTag);
                    }
                    // limit fills slot 10, the LIMIT placeholder after the nine filter slots.
                    _stmt.bindLong(10, _argLimit);
                    // Each row's single stationId is read at index 0; a NULL becomes a null
                    // element rather than being skipped, so the list size equals the row count.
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
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        }
    }
}

/*
 * Runs one parameterized SQL statement against the connection passed to invoke, with kind choosing
 * the statement and arg bound as its only parameter. Write kinds return null. Read kinds return a
 * Boolean, Integer, String, single entity or ArrayList, so the caller must cast the result to
 * match the kind. Each branch prepares, binds, steps and then closes its statement in a finally
 * block, so the statement is released whether the branch succeeds or fails. Entity reads resolve
 * every column index by name first, then map the row, turning SQL NULL text into Java null.
 */
package app.db.dao;

import adsservice.ColumnIndexUtil;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import sqlite.DbConnection;
import sqlite.DbStatement;

/**
 * Kind and arg are fixed at construction, so an instance always runs the same statement with the
 * same value. It holds no connection of its own and can be invoked again with other connections.
 */
public class DaoQueryFunction implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke; kind 17 and every value not named in the switch run the tag
     * ranking query.
     */
    public final int kind;
    /**
     * The single bound value, widened to long by bindLong; it is a row cap for LIMIT queries and
     * an id or position for WHERE clauses.
     */
    public final int arg;

    /**
     * Arguments arrive as (arg, kind), the reverse of field order, so swapping them at a call site
     * runs another statement.
     */
    public DaoQueryFunction(int arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object connection) {
        // One try around the whole switch routes every branch's failure to the single rethrow
        // point below.
        try {
            switch (kind) {
                // These six kinds share one prepare, bind, step, close path and differ only in SQL
                // text.
                case 0: // statements without a result
                case 5:
                case 6:
                case 9:
                case 11:
                case 13: {
                    String sql;
                    // Only the six outer labels reach this switch, so default here can only be
                    // kind 13.
                    switch (kind) {
                        case 0:
                            // Opens a slot before inserting at position arg: with sortIds 0, 1, 2
                            // and arg 1, the rows become 0, 2, 3, leaving 1 free.
                            sql = "UPDATE favorites_table SET sortId = sortId + 1 WHERE sortId >= ?";
                            break;
                        case 5:
                            sql = "DELETE FROM favorites_table WHERE stationId = ?";
                            break;
                        case 6:
                            // Closes the gap left by removing the favorite at position arg:
                            // sortIds 0, 2, 3 with arg 1 become 0, 1, 2.
                            sql = "UPDATE favorites_table SET sortId = sortId - 1 WHERE sortId > ?";
                            break;
                        case 9:
                            sql = "DELETE FROM history_table WHERE stationId = ?";
                            break;
                        case 11:
                            // Same slot-opening shift as kind 0, applied to the song favorites
                            // table.
                            sql = "UPDATE song_favorites_table SET sortId = sortId + 1 WHERE sortId >= ?";
                            break;
                        default:
                            sql = "DELETE FROM song_history_table WHERE id = ?";
                            break;
                    }
                    // The connection parameter is untyped and cast here, so anything other than a
                    // DbConnection throws ClassCastException before any SQL runs.
                    DbStatement statement = ((DbConnection) connection).prepare(sql);
                    try {
                        // Parameter indexes start at 1, as in SQLite binding.
                        statement.bindLong(1, arg);
                        // A single step runs the write; its return value is ignored because these
                        // statements produce no rows.
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    // whether the station is in the history
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT COUNT(stationId) FROM history_table WHERE stationId = ?");
                    try {
                        statement.bindLong(1, arg);
                        // COUNT yields one row, so step normally returns true; the false return
                        // only covers a statement that yields nothing.
                        if (statement.step()) {
                            // Any count above zero, duplicates included, maps to true; the int
                            // cast is only compared with zero.
                            return ((int) statement.getLong(0)) != 0;
                        }
                        return false;
                    } finally {
                        statement.close();
                    }
                }
                case 7: {
                    // history entry by station id
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT * FROM history_table WHERE stationId = ?");
                    try {
                        statement.bindLong(1, arg);
                        // Indexes are looked up by name once before stepping, so the mapping does
                        // not depend on the column order SELECT * produces; a lookup failure
                        // leaves invoke through the catch below.
                        int colId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                        int colStationId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                        int colDate = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
                        int colSortId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "sortId");
                        int colName = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                        int colUrl = ColumnIndexUtil.getColumnIndexOrThrow(statement, "url");
                        int colHomepage = ColumnIndexUtil.getColumnIndexOrThrow(statement, "homepage");
                        int colFavicon = ColumnIndexUtil.getColumnIndexOrThrow(statement, "favicon");
                        int colCreation = ColumnIndexUtil.getColumnIndexOrThrow(statement, "creation");
                        int colCountry = ColumnIndexUtil.getColumnIndexOrThrow(statement, "country");
                        int colLanguage = ColumnIndexUtil.getColumnIndexOrThrow(statement, "language");
                        int colTags = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tags");
                        int colSubCountry = ColumnIndexUtil.getColumnIndexOrThrow(statement, "subCountry");
                        int colCodec = ColumnIndexUtil.getColumnIndexOrThrow(statement, "codec");
                        int colBitrate = ColumnIndexUtil.getColumnIndexOrThrow(statement, "bitrate");
                        int colClickCount = ColumnIndexUtil.getColumnIndexOrThrow(statement, "clickCount");
                        int colVotes = ColumnIndexUtil.getColumnIndexOrThrow(statement, "votes");
                        // Only the first matching row is mapped; any further rows with the same
                        // stationId are ignored.
                        if (statement.step()) {
                            // Integer columns are read as long and narrowed with an int cast,
                            // which keeps only the low 32 bits, and they skip the isNull check
                            // that text columns get.
                            int stationId = (int) statement.getLong(colStationId);
                            long date = statement.getLong(colDate);
                            // Text columns test isNull first, so SQL NULL becomes Java null
                            // instead of going through getText.
                            String name = statement.isNull(colName) ? null : statement.getText(colName);
                            String url = statement.isNull(colUrl) ? null : statement.getText(colUrl);
                            String homepage = statement.isNull(colHomepage) ? null : statement.getText(colHomepage);
                            String favicon = statement.isNull(colFavicon) ? null : statement.getText(colFavicon);
                            // creation stays a long, while the other integer columns are narrowed
                            // to int.
                            long creation = statement.getLong(colCreation);
                            String country = statement.isNull(colCountry) ? null : statement.getText(colCountry);
                            String language = statement.isNull(colLanguage) ? null : statement.getText(colLanguage);
                            String tags = statement.isNull(colTags) ? null : statement.getText(colTags);
                            String subCountry = statement.isNull(colSubCountry) ? null : statement.getText(colSubCountry);
                            String codec = statement.isNull(colCodec) ? null : statement.getText(colCodec);
                            int bitrate = (int) statement.getLong(colBitrate);
                            int clickCount = (int) statement.getLong(colClickCount);
                            int votes = (int) statement.getLong(colVotes);
                            HistoryStation result = new HistoryStation(stationId, date, name, url, homepage, favicon, creation,
                                    country, language, tags, subCountry, codec, bitrate, clickCount, votes);
                            // id and sortId are not constructor parameters, so they are assigned
                            // after construction.
                            result.id = (int) statement.getLong(colId);
                            result.sortId = (int) statement.getLong(colSortId);
                            return result;
                        }
                        // No matching row yields null rather than an exception.
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 8: {
                    // latest history station ids
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT stationId FROM history_table ORDER BY date DESC LIMIT ?");
                    try {
                        // arg caps the row count; in SQLite a negative LIMIT means no cap.
                        statement.bindLong(1, arg);
                        ArrayList<Integer> result = new ArrayList<>();
                        while (statement.step()) {
                            // A NULL stationId adds a null element, so the list may hold nulls;
                            // rows stay newest date first.
                            result.add(statement.isNull(0) ? null : (int) statement.getLong(0));
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    // shift song favorite sort ids down
                    DbStatement statement = ((DbConnection) connection).prepare("UPDATE song_favorites_table SET sortId = sortId - 1 WHERE sortId > ?");
                    try {
                        // This is the removal-side counterpart of kind 11 on the song favorites
                        // table, closing the gap above position arg.
                        statement.bindLong(1, arg);
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 14: {
                    // station by station id
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT * FROM stations_table WHERE stationId = ? LIMIT 1");
                    try {
                        statement.bindLong(1, arg);
                        int colId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                        int colStationId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                        int colName = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                        int colUrl = ColumnIndexUtil.getColumnIndexOrThrow(statement, "url");
                        int colHomepage = ColumnIndexUtil.getColumnIndexOrThrow(statement, "homepage");
                        int colFavicon = ColumnIndexUtil.getColumnIndexOrThrow(statement, "favicon");
                        int colCreation = ColumnIndexUtil.getColumnIndexOrThrow(statement, "creation");
                        int colCountry = ColumnIndexUtil.getColumnIndexOrThrow(statement, "country");
                        int colCountryCode = ColumnIndexUtil.getColumnIndexOrThrow(statement, "countryCode");
                        int colLanguage = ColumnIndexUtil.getColumnIndexOrThrow(statement, "language");
                        int colTags = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tags");
                        int colSubCountry = ColumnIndexUtil.getColumnIndexOrThrow(statement, "subCountry");
                        int colCodec = ColumnIndexUtil.getColumnIndexOrThrow(statement, "codec");
                        int colBitrate = ColumnIndexUtil.getColumnIndexOrThrow(statement, "bitrate");
                        int colClickCount = ColumnIndexUtil.getColumnIndexOrThrow(statement, "clickCount");
                        int colVotes = ColumnIndexUtil.getColumnIndexOrThrow(statement, "votes");
                        // LIMIT 1 allows at most one row; unlike the history and favorite reads,
                        // id and countryCode go through the constructor.
                        if (statement.step()) {
                            int id = (int) statement.getLong(colId);
                            int stationId = (int) statement.getLong(colStationId);
                            String name = statement.isNull(colName) ? null : statement.getText(colName);
                            String url = statement.isNull(colUrl) ? null : statement.getText(colUrl);
                            String homepage = statement.isNull(colHomepage) ? null : statement.getText(colHomepage);
                            String favicon = statement.isNull(colFavicon) ? null : statement.getText(colFavicon);
                            long creation = statement.getLong(colCreation);
                            String country = statement.isNull(colCountry) ? null : statement.getText(colCountry);
                            String countryCode = statement.isNull(colCountryCode) ? null : statement.getText(colCountryCode);
                            String language = statement.isNull(colLanguage) ? null : statement.getText(colLanguage);
                            String tags = statement.isNull(colTags) ? null : statement.getText(colTags);
                            String subCountry = statement.isNull(colSubCountry) ? null : statement.getText(colSubCountry);
                            String codec = statement.isNull(colCodec) ? null : statement.getText(colCodec);
                            int bitrate = (int) statement.getLong(colBitrate);
                            int clickCount = (int) statement.getLong(colClickCount);
                            int votes = (int) statement.getLong(colVotes);
                            return new Station(id, stationId, name, url, homepage, favicon, creation, country,
                                    countryCode, language, tags, subCountry, codec, bitrate, clickCount, votes);
                        }
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    // favorite by station id
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT * FROM favorites_table WHERE stationId = ?");
                    try {
                        statement.bindLong(1, arg);
                        int colId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                        int colStationId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                        int colDate = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
                        int colSortId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "sortId");
                        int colName = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                        int colUrl = ColumnIndexUtil.getColumnIndexOrThrow(statement, "url");
                        int colHomepage = ColumnIndexUtil.getColumnIndexOrThrow(statement, "homepage");
                        int colFavicon = ColumnIndexUtil.getColumnIndexOrThrow(statement, "favicon");
                        int colCreation = ColumnIndexUtil.getColumnIndexOrThrow(statement, "creation");
                        int colCountry = ColumnIndexUtil.getColumnIndexOrThrow(statement, "country");
                        int colLanguage = ColumnIndexUtil.getColumnIndexOrThrow(statement, "language");
                        int colTags = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tags");
                        int colSubCountry = ColumnIndexUtil.getColumnIndexOrThrow(statement, "subCountry");
                        int colCodec = ColumnIndexUtil.getColumnIndexOrThrow(statement, "codec");
                        int colBitrate = ColumnIndexUtil.getColumnIndexOrThrow(statement, "bitrate");
                        int colClickCount = ColumnIndexUtil.getColumnIndexOrThrow(statement, "clickCount");
                        int colVotes = ColumnIndexUtil.getColumnIndexOrThrow(statement, "votes");
                        if (statement.step()) {
                            int stationId = (int) statement.getLong(colStationId);
                            long date = statement.getLong(colDate);
                            String name = statement.isNull(colName) ? null : statement.getText(colName);
                            String url = statement.isNull(colUrl) ? null : statement.getText(colUrl);
                            String homepage = statement.isNull(colHomepage) ? null : statement.getText(colHomepage);
                            String favicon = statement.isNull(colFavicon) ? null : statement.getText(colFavicon);
                            long creation = statement.getLong(colCreation);
                            String country = statement.isNull(colCountry) ? null : statement.getText(colCountry);
                            String language = statement.isNull(colLanguage) ? null : statement.getText(colLanguage);
                            String tags = statement.isNull(colTags) ? null : statement.getText(colTags);
                            String subCountry = statement.isNull(colSubCountry) ? null : statement.getText(colSubCountry);
                            String codec = statement.isNull(colCodec) ? null : statement.getText(colCodec);
                            int bitrate = (int) statement.getLong(colBitrate);
                            int clickCount = (int) statement.getLong(colClickCount);
                            int votes = (int) statement.getLong(colVotes);
                            // Same column mapping as kind 7, on the favorites table, plus the
                            // rowId assignment below.
                            FavoriteStation result = new FavoriteStation(stationId, date, name, url, homepage, favicon, creation,
                                    country, language, tags, subCountry, codec, bitrate, clickCount, votes);
                            result.id = (int) statement.getLong(colId);
                            result.sortId = (int) statement.getLong(colSortId);
                            // rowId copies id, so both fields carry the table's id value.
                            result.rowId = result.id;
                            return result;
                        }
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 3: {
                    // sort id of a favorite
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT sortId FROM favorites_table WHERE stationId = ?");
                    try {
                        statement.bindLong(1, arg);
                        if (statement.step()) {
                            return (int) statement.getLong(0);
                        }
                        // A station with no favorite row returns 0, which matches a stored sortId
                        // of 0, so this value alone does not tell the two apart.
                        return 0;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    // whether the station is a favorite
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT COUNT(stationId) FROM favorites_table WHERE stationId = ?");
                    try {
                        statement.bindLong(1, arg);
                        if (statement.step()) {
                            // Same one-row COUNT pattern as kind 10, applied to the favorites
                            // table.
                            return ((int) statement.getLong(0)) != 0;
                        }
                        return false;
                    } finally {
                        statement.close();
                    }
                }
                case 4: {
                    // favorite station ids
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT stationId FROM favorites_table ORDER BY sortId DESC LIMIT ?");
                    try {
                        // Rows come back highest sortId first, at most arg of them; a NULL
                        // stationId becomes a null element.
                        statement.bindLong(1, arg);
                        ArrayList<Integer> result = new ArrayList<>();
                        while (statement.step()) {
                            result.add(statement.isNull(0) ? null : (int) statement.getLong(0));
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 15: {
                    // random stations
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT * FROM stations_table WHERE bitrate != 0 AND Favicon != '' AND StationID >= 100000000 ORDER BY random() LIMIT ?");
                    try {
                        statement.bindLong(1, arg);
                        int colId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                        int colStationId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                        int colName = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                        int colUrl = ColumnIndexUtil.getColumnIndexOrThrow(statement, "url");
                        int colHomepage = ColumnIndexUtil.getColumnIndexOrThrow(statement, "homepage");
                        int colFavicon = ColumnIndexUtil.getColumnIndexOrThrow(statement, "favicon");
                        int colCreation = ColumnIndexUtil.getColumnIndexOrThrow(statement, "creation");
                        int colCountry = ColumnIndexUtil.getColumnIndexOrThrow(statement, "country");
                        int colCountryCode = ColumnIndexUtil.getColumnIndexOrThrow(statement, "countryCode");
                        int colLanguage = ColumnIndexUtil.getColumnIndexOrThrow(statement, "language");
                        int colTags = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tags");
                        int colSubCountry = ColumnIndexUtil.getColumnIndexOrThrow(statement, "subCountry");
                        int colCodec = ColumnIndexUtil.getColumnIndexOrThrow(statement, "codec");
                        int colBitrate = ColumnIndexUtil.getColumnIndexOrThrow(statement, "bitrate");
                        int colClickCount = ColumnIndexUtil.getColumnIndexOrThrow(statement, "clickCount");
                        int colVotes = ColumnIndexUtil.getColumnIndexOrThrow(statement, "votes");
                        // Unlike kind 14, every returned row is kept, up to arg of them, and an
                        // empty list comes back when none match.
                        ArrayList<Station> result = new ArrayList<>();
                        while (statement.step()) {
                            int id = (int) statement.getLong(colId);
                            int stationId = (int) statement.getLong(colStationId);
                            String name = statement.isNull(colName) ? null : statement.getText(colName);
                            String url = statement.isNull(colUrl) ? null : statement.getText(colUrl);
                            String homepage = statement.isNull(colHomepage) ? null : statement.getText(colHomepage);
                            String favicon = statement.isNull(colFavicon) ? null : statement.getText(colFavicon);
                            long creation = statement.getLong(colCreation);
                            String country = statement.isNull(colCountry) ? null : statement.getText(colCountry);
                            String countryCode = statement.isNull(colCountryCode) ? null : statement.getText(colCountryCode);
                            String language = statement.isNull(colLanguage) ? null : statement.getText(colLanguage);
                            String tags = statement.isNull(colTags) ? null : statement.getText(colTags);
                            String subCountry = statement.isNull(colSubCountry) ? null : statement.getText(colSubCountry);
                            String codec = statement.isNull(colCodec) ? null : statement.getText(colCodec);
                            int bitrate = (int) statement.getLong(colBitrate);
                            int clickCount = (int) statement.getLong(colClickCount);
                            int votes = (int) statement.getLong(colVotes);
                            Station station = new Station(id, stationId, name, url, homepage, favicon, creation,
                                    country, countryCode, language, tags, subCountry, codec, bitrate, clickCount, votes);
                            result.add(station);
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 16: {
                    // tag name by id
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT tagName FROM tag_table WHERE id = ?");
                    try {
                        statement.bindLong(1, arg);
                        if (statement.step()) {
                            // Both a missing row and a NULL tagName give null, so the result alone
                            // does not tell them apart.
                            return statement.isNull(0) ? null : statement.getText(0);
                        }
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                // Kind 17 and every unlisted kind, negative values included, run this query.
                case 17:
                default: {
                    // tags with the most stations
                    DbStatement statement = ((DbConnection) connection).prepare("SELECT * FROM tag_table ORDER BY stationCount DESC LIMIT ?");
                    try {
                        statement.bindLong(1, arg);
                        int colId = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                        int colTagName = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tagName");
                        int colStationCount = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationCount");
                        // An empty tag table gives an empty list, not null.
                        ArrayList<ConfigItem> result = new ArrayList<>();
                        while (statement.step()) {
                            int id = (int) statement.getLong(colId);
                            String tagName = statement.isNull(colTagName) ? null : statement.getText(colTagName);
                            int stationCount = (int) statement.getLong(colStationCount);
                            // ConfigItem takes the name first, then id and count, which differs
                            // from the column order.
                            result.add(new ConfigItem(tagName, id, stationCount));
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any failure, checked exceptions included, leaves invoke as the same throwable with no
            // wrapping. By this point the statement has already been closed by its finally block.
            throw rethrow(throwable);
        }
    }

    // passes on any throwable unchanged, also checked ones
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original object is thrown. The
        // RuntimeException return type only lets callers write throw rethrow(...), so the compiler
        // treats that branch as ending there.
        throw (T) thrown;
    }
}

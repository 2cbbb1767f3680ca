/*
 * Turns the app's entity objects into INSERT OR REPLACE statements: the kind given at construction
 * selects both the SQL text and the cast applied to each entity, and bind fills the placeholders
 * in column order.
 */
package app.db.dao;

import java.util.List;
import sqlite.DbConnection;
import sqlite.DbStatement;

/**
 * Writes entities into their table; kind picks the table: 0 favorites, 1 history, 2 song
 * favorites, 3 song history, 4 stations, 5 tags. Row ids of 0 let SQLite assign the next id.
 */
public class StationListAdapter {
    /**
     * Indexed by kind, so the entry order must match the case numbers in insert, and each column
     * list must follow the order in which insert passes fields to bind; only the first four tables
     * wrap the id in nullif, while stations_table and tag_table take the id as bound.
     */
    private static final String[] SQL = {
        "INSERT OR REPLACE INTO `favorites_table` (`id`,`stationId`,`date`,`sortId`,`name`,`url`,`homepage`,`favicon`,`creation`,`country`,`language`,`tags`,`subCountry`,`codec`,`bitrate`,`clickCount`,`votes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        "INSERT OR REPLACE INTO `history_table` (`id`,`stationId`,`date`,`sortId`,`name`,`url`,`homepage`,`favicon`,`creation`,`country`,`language`,`tags`,`subCountry`,`codec`,`bitrate`,`clickCount`,`votes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        "INSERT OR REPLACE INTO `song_favorites_table` (`id`,`stationId`,`date`,`sortId`,`songTitle`,`stationName`,`stationCountry`,`coverUri`,`songUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)",
        "INSERT OR REPLACE INTO `song_history_table` (`id`,`stationId`,`date`,`songTitle`,`stationName`,`stationCountry`,`coverUri`,`songUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)",
        "INSERT OR REPLACE INTO `stations_table` (`id`,`stationId`,`name`,`url`,`homepage`,`favicon`,`creation`,`country`,`countryCode`,`language`,`tags`,`subCountry`,`codec`,`bitrate`,`clickCount`,`votes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        "INSERT OR REPLACE INTO `tag_table` (`id`,`tagName`,`stationCount`) VALUES (?,?,?)"
    };

    public final int kind;

    public StationListAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * One statement is prepared and stepped per entity, in list order; if one entity throws, the
     * loop stops with the earlier rows already written, as nothing here wraps them in a
     * transaction.
     */
    public void insertList(DbConnection connection, List<?> entities) {
        for (Object entity : entities) {
            insert(connection, entity);
        }
    }

    public void insert(DbConnection connection, Object entity) {
        // A kind outside 0 to 5 fails here with ArrayIndexOutOfBoundsException before the entity
        // is read.
        DbStatement s = connection.prepare(SQL[kind]);
        try {
            switch (kind) {
                case 0: {
                    FavoriteStation e = (FavoriteStation) entity;
                    // Example: a new FavoriteStation with id 0 binds 0 to the first placeholder,
                    // nullif turns it into NULL and SQLite assigns the id; with id 7 the value 7
                    // is bound as is.
                    bind(s, e.id, e.stationId, e.date, e.sortId, e.name, e.url, e.homepage, e.favicon, e.creation,
                            e.country, e.language, e.tags, e.subCountry, e.codec, e.bitrate, e.clickCount, e.votes);
                    break;
                }
                case 1: {
                    HistoryStation e = (HistoryStation) entity;
                    bind(s, e.id, e.stationId, e.date, e.sortId, e.name, e.url, e.homepage, e.favicon, e.creation,
                            e.country, e.language, e.tags, e.subCountry, e.codec, e.bitrate, e.clickCount, e.votes);
                    break;
                }
                case 2: {
                    EpisodeEntity e = (EpisodeEntity) entity;
                    bind(s, e.id, e.stationId, e.date, e.sortId, e.songTitle, e.stationName, e.stationCountry,
                            e.coverUri, e.songUuid);
                    break;
                }
                case 3: {
                    HistoryRecord e = (HistoryRecord) entity;
                    bind(s, e.id, e.stationId, e.date, e.songTitle, e.stationName, e.stationCountry, e.coverUri,
                            e.songUuid);
                    break;
                }
                case 4: {
                    Station e = (Station) entity;
                    bind(s, e.getId(), e.getStationId(), e.getName(), e.getUrl(), e.getHomepage(), e.getFavicon(),
                            e.getCreation(), e.getCountry(), e.getCountryCode(), e.getLanguage(), e.getTags(),
                            e.getSubCountry(), e.getCodec(), e.getBitrate(), e.getClickCount(), e.getVotes());
                    break;
                }
                default: {
                    // Any kind not matched above, in practice 5, treats the entity as a tag:
                    // priority, label and weight fill id, tagName and stationCount.
                    ConfigItem e = (ConfigItem) entity;
                    bind(s, e.priority, e.getLabel(), e.getWeight());
                    break;
                }
            }
            // The single step runs the insert; the finally block closes the statement even when a
            // cast, bind or step throws.
            s.step();
        } finally {
            s.close();
        }
    }

    /** Binds each value by its type: numbers as integers, text as text, null as NULL. */
    private static void bind(DbStatement s, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v == null) {
                s.bindNull(i + 1);
            } else if (v instanceof Number) {
                // Ints and longs both bind through longValue, so the long date and creation values
                // keep their full range.
                s.bindLong(i + 1, ((Number) v).longValue());
            } else {
                // Any other type must be a String; a different object fails this cast with
                // ClassCastException.
                s.bindText(i + 1, (String) v);
            }
        }
    }
}

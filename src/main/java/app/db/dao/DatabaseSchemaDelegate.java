/*
 * Creates, drops and checks the SQLite layout of seven app tables plus room_master_table, acting
 * as the open callbacks passed to its superclass. createAllTables and onValidateSchema describe
 * the same tables, columns and unique indices, so a change to one has to be mirrored in the other
 * or validation fails on the next open. The first string handed to the superclass is the same
 * literal that createAllTables writes into room_master_table. onOpen and onPreMigrate only forward
 * the connection to helpers, and onValidateSchema reports the first table whose layout differs.
 */
package app.db.dao;

import app.task.DatabaseOpenCallbacks;

import app.database.SchemaCheckResult;

import com.google.android.gms.internal.measurement.ReceiverAndSqlHelpers;
import com.melsanex.radiomobi.db.AppDatabase_Impl;

import sqlite.DbConnection;
import dbutil.RoomQueryRunner;
import schema.ColumnSchema;
import schema.IndexSchema;
import schema.TableSchema;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Apart from the owning database, the class keeps no state; every callback acts only on the
 * DbConnection it is given.
 */
public final class DatabaseSchemaDelegate extends DatabaseOpenCallbacks {

    /**
     * Owning database object; only onOpen reads it, to start invalidation tracking on each opened
     * connection.
     */
    public final AppDatabase_Impl database;

    public DatabaseSchemaDelegate(AppDatabase_Impl db) {
        // The first string is the same literal that createAllTables stores as identity_hash, so
        // changing one without the other leaves them out of step; the other two arguments are
        // passed through unchanged.
        super("3cd55ea864709b19d429ae972644e3e1", "a0e8ee54f262bb7e35443862f83984b7", 25);
        this.database = db;
    }

    @Override
    public final void createAllTables(DbConnection connection) {
        // Every CREATE uses IF NOT EXISTS, so on a database that already holds some tables only
        // the missing ones are created and existing rows stay; an existing table with different
        // columns is not altered.
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `homepage` TEXT, `favicon` TEXT, `creation` INTEGER NOT NULL, `country` TEXT, `language` TEXT, `tags` TEXT, `subCountry` TEXT, `codec` TEXT, `bitrate` INTEGER NOT NULL, `clickCount` INTEGER NOT NULL, `votes` INTEGER NOT NULL)");
        // Unique over the pair, so one station may appear in many rows as long as each has its own
        // sortId; an insert repeating both values fails the constraint.
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_table_stationId_sortId` ON `history_table` (`stationId`, `sortId`)");
        // Same column list as history_table, and onValidateSchema checks both against identical
        // column sets.
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `homepage` TEXT, `favicon` TEXT, `creation` INTEGER NOT NULL, `country` TEXT, `language` TEXT, `tags` TEXT, `subCountry` TEXT, `codec` TEXT, `bitrate` INTEGER NOT NULL, `clickCount` INTEGER NOT NULL, `votes` INTEGER NOT NULL)");
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_table_stationId_sortId` ON `favorites_table` (`stationId`, `sortId`)");
        // Unlike the two tables above, id has no AUTOINCREMENT, so inserts must supply it; name
        // sorts with the LOCALIZED collation, and countryCode exists only in this table.
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE TABLE IF NOT EXISTS `stations_table` (`id` INTEGER NOT NULL, `stationId` INTEGER NOT NULL, `name` TEXT COLLATE LOCALIZED, `url` TEXT, `homepage` TEXT, `favicon` TEXT, `creation` INTEGER NOT NULL, `country` TEXT, `countryCode` TEXT, `language` TEXT, `tags` TEXT, `subCountry` TEXT, `codec` TEXT, `bitrate` INTEGER NOT NULL, `clickCount` INTEGER NOT NULL, `votes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unique on stationId alone, so the table holds at most one row per station.
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_stations_table_stationId` ON `stations_table` (`stationId`)");
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tag_table` (`id` INTEGER NOT NULL, `tagName` TEXT, `stationCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // stationId here is the only INTEGER column created without NOT NULL, which is why its
        // expected ColumnSchema carries false.
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE TABLE IF NOT EXISTS `queue_table` (`id` INTEGER NOT NULL, `stationId` INTEGER, PRIMARY KEY(`id`))");
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE TABLE IF NOT EXISTS `song_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `songTitle` TEXT, `stationName` TEXT, `stationCountry` TEXT, `coverUri` TEXT, `songUuid` TEXT)");
        // Rows whose songUuid is null never collide under this unique index, because SQLite treats
        // NULLs as distinct in unique indices.
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_song_history_table_stationId_songUuid` ON `song_history_table` (`stationId`, `songUuid`)");
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE TABLE IF NOT EXISTS `song_favorites_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `songTitle` TEXT, `stationName` TEXT, `stationCountry` TEXT, `coverUri` TEXT, `songUuid` TEXT)");
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_song_favorites_table_stationId_sortId_songUuid` ON `song_favorites_table` (`stationId`, `sortId`, `songUuid`)");
        // Bookkeeping table, created without backticks; dropAllTables leaves it in place.
        ReceiverAndSqlHelpers.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so running this again overwrites
        // the hash instead of adding a second row.
        ReceiverAndSqlHelpers.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3cd55ea864709b19d429ae972644e3e1')");
    }

    @Override
    public final void dropAllTables(DbConnection connection) {
        // Only the seven app tables are dropped; SQLite removes their indices with them, while
        // room_master_table and its stored hash stay.
        ReceiverAndSqlHelpers.execSQL(connection, "DROP TABLE IF EXISTS `history_table`");
        ReceiverAndSqlHelpers.execSQL(connection, "DROP TABLE IF EXISTS `favorites_table`");
        ReceiverAndSqlHelpers.execSQL(connection, "DROP TABLE IF EXISTS `stations_table`");
        ReceiverAndSqlHelpers.execSQL(connection, "DROP TABLE IF EXISTS `tag_table`");
        ReceiverAndSqlHelpers.execSQL(connection, "DROP TABLE IF EXISTS `queue_table`");
        ReceiverAndSqlHelpers.execSQL(connection, "DROP TABLE IF EXISTS `song_history_table`");
        ReceiverAndSqlHelpers.execSQL(connection, "DROP TABLE IF EXISTS `song_favorites_table`");
    }

    /**
     * Left empty: no rows are seeded after creation.
     */
    @Override
    public final void onCreate(DbConnection connection) {
    }

    @Override
    public final void onOpen(DbConnection connection) {
        // Hands each opened connection to the owning database; this is the only place the database
        // field is used.
        database.initInvalidationTracker(connection);
    }

    /**
     * Left empty: no clean-up runs after migration.
     */
    @Override
    public final void onPostMigrate(DbConnection connection) {
    }

    @Override
    public final void onPreMigrate(DbConnection connection) {
        // The only pre-migration step; the connection is passed straight to the shared helper.
        RoomQueryRunner.dropFtsSyncTriggers(connection);
    }

    // Compares each expected table layout with the one found in the database; stops at the first mismatch.
    @Override
    public final SchemaCheckResult onValidateSchema(DbConnection connection) {
        // Capacity 17 equals the number of columns put below; each other table's map is sized the
        // same way.
        HashMap<String, ColumnSchema> historyColumns = new HashMap<>(17);
        // In every table the first ColumnSchema argument is 1 only for id, the PRIMARY KEY column,
        // and 0 elsewhere; the last argument is true exactly for the NOT NULL columns in
        // createAllTables, and the default value is null throughout.
        historyColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        historyColumns.put("stationId", new ColumnSchema(0, 1, "stationId", "INTEGER", null, true));
        historyColumns.put("date", new ColumnSchema(0, 1, "date", "INTEGER", null, true));
        historyColumns.put("sortId", new ColumnSchema(0, 1, "sortId", "INTEGER", null, true));
        historyColumns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, false));
        historyColumns.put("url", new ColumnSchema(0, 1, "url", "TEXT", null, false));
        historyColumns.put("homepage", new ColumnSchema(0, 1, "homepage", "TEXT", null, false));
        historyColumns.put("favicon", new ColumnSchema(0, 1, "favicon", "TEXT", null, false));
        historyColumns.put("creation", new ColumnSchema(0, 1, "creation", "INTEGER", null, true));
        historyColumns.put("country", new ColumnSchema(0, 1, "country", "TEXT", null, false));
        historyColumns.put("language", new ColumnSchema(0, 1, "language", "TEXT", null, false));
        historyColumns.put("tags", new ColumnSchema(0, 1, "tags", "TEXT", null, false));
        historyColumns.put("subCountry", new ColumnSchema(0, 1, "subCountry", "TEXT", null, false));
        historyColumns.put("codec", new ColumnSchema(0, 1, "codec", "TEXT", null, false));
        historyColumns.put("bitrate", new ColumnSchema(0, 1, "bitrate", "INTEGER", null, true));
        historyColumns.put("clickCount", new ColumnSchema(0, 1, "clickCount", "INTEGER", null, true));
        historyColumns.put("votes", new ColumnSchema(0, 1, "votes", "INTEGER", null, true));
        // No table declares a foreign key, so each foreign-key set is created empty with capacity
        // 0.
        HashSet historyForeignKeys = new HashSet<>(0);
        HashSet<IndexSchema> historyIndices = new HashSet<>(1);
        // Mirrors the CREATE UNIQUE INDEX statement for history_table: same name, uniqueness,
        // column order, and ASC for each column.
        historyIndices.add(new IndexSchema("index_history_table_stationId_sortId", true, Arrays.asList("stationId", "sortId"), Arrays.asList("ASC", "ASC")));
        TableSchema expectedHistory = new TableSchema("history_table", historyColumns, historyForeignKeys, historyIndices);
        // Reads the layout currently stored under this table name on the open connection, to
        // compare with the expected one.
        TableSchema foundHistory = TableSchemaReader.read(connection, "history_table");
        // What counts as a match is decided by TableSchema.equals, covering name, columns, foreign
        // keys and indices as built above.
        if (!expectedHistory.equals(foundHistory)) {
            // Returns at once, so later tables go unchecked; the message names the table and its
            // entity class and prints both layouts for comparison.
            return new SchemaCheckResult(false, "history_table(com.melsanex.radiomobi.db.HistoryEntity).\n Expected:\n" + expectedHistory + "\n Found:\n" + foundHistory);
        }

        // Same seventeen columns and flags as history_table; only the table and index names
        // differ.
        HashMap<String, ColumnSchema> favoritesColumns = new HashMap<>(17);
        favoritesColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        favoritesColumns.put("stationId", new ColumnSchema(0, 1, "stationId", "INTEGER", null, true));
        favoritesColumns.put("date", new ColumnSchema(0, 1, "date", "INTEGER", null, true));
        favoritesColumns.put("sortId", new ColumnSchema(0, 1, "sortId", "INTEGER", null, true));
        favoritesColumns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, false));
        favoritesColumns.put("url", new ColumnSchema(0, 1, "url", "TEXT", null, false));
        favoritesColumns.put("homepage", new ColumnSchema(0, 1, "homepage", "TEXT", null, false));
        favoritesColumns.put("favicon", new ColumnSchema(0, 1, "favicon", "TEXT", null, false));
        favoritesColumns.put("creation", new ColumnSchema(0, 1, "creation", "INTEGER", null, true));
        favoritesColumns.put("country", new ColumnSchema(0, 1, "country", "TEXT", null, false));
        favoritesColumns.put("language", new ColumnSchema(0, 1, "language", "TEXT", null, false));
        favoritesColumns.put("tags", new ColumnSchema(0, 1, "tags", "TEXT", null, false));
        favoritesColumns.put("subCountry", new ColumnSchema(0, 1, "subCountry", "TEXT", null, false));
        favoritesColumns.put("codec", new ColumnSchema(0, 1, "codec", "TEXT", null, false));
        favoritesColumns.put("bitrate", new ColumnSchema(0, 1, "bitrate", "INTEGER", null, true));
        favoritesColumns.put("clickCount", new ColumnSchema(0, 1, "clickCount", "INTEGER", null, true));
        favoritesColumns.put("votes", new ColumnSchema(0, 1, "votes", "INTEGER", null, true));
        HashSet favoritesForeignKeys = new HashSet<>(0);
        HashSet<IndexSchema> favoritesIndices = new HashSet<>(1);
        favoritesIndices.add(new IndexSchema("index_favorites_table_stationId_sortId", true, Arrays.asList("stationId", "sortId"), Arrays.asList("ASC", "ASC")));
        TableSchema expectedFavorites = new TableSchema("favorites_table", favoritesColumns, favoritesForeignKeys, favoritesIndices);
        TableSchema foundFavorites = TableSchemaReader.read(connection, "favorites_table");
        if (!expectedFavorites.equals(foundFavorites)) {
            return new SchemaCheckResult(false, "favorites_table(com.melsanex.radiomobi.db.FavoritesEntity).\n Expected:\n" + expectedFavorites + "\n Found:\n" + foundFavorites);
        }

        // Sixteen columns: no date or sortId, but an extra countryCode.
        HashMap<String, ColumnSchema> stationsColumns = new HashMap<>(16);
        stationsColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        stationsColumns.put("stationId", new ColumnSchema(0, 1, "stationId", "INTEGER", null, true));
        stationsColumns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, false));
        stationsColumns.put("url", new ColumnSchema(0, 1, "url", "TEXT", null, false));
        stationsColumns.put("homepage", new ColumnSchema(0, 1, "homepage", "TEXT", null, false));
        stationsColumns.put("favicon", new ColumnSchema(0, 1, "favicon", "TEXT", null, false));
        stationsColumns.put("creation", new ColumnSchema(0, 1, "creation", "INTEGER", null, true));
        stationsColumns.put("country", new ColumnSchema(0, 1, "country", "TEXT", null, false));
        stationsColumns.put("countryCode", new ColumnSchema(0, 1, "countryCode", "TEXT", null, false));
        stationsColumns.put("language", new ColumnSchema(0, 1, "language", "TEXT", null, false));
        stationsColumns.put("tags", new ColumnSchema(0, 1, "tags", "TEXT", null, false));
        stationsColumns.put("subCountry", new ColumnSchema(0, 1, "subCountry", "TEXT", null, false));
        stationsColumns.put("codec", new ColumnSchema(0, 1, "codec", "TEXT", null, false));
        stationsColumns.put("bitrate", new ColumnSchema(0, 1, "bitrate", "INTEGER", null, true));
        stationsColumns.put("clickCount", new ColumnSchema(0, 1, "clickCount", "INTEGER", null, true));
        stationsColumns.put("votes", new ColumnSchema(0, 1, "votes", "INTEGER", null, true));
        HashSet stationsForeignKeys = new HashSet<>(0);
        HashSet<IndexSchema> stationsIndices = new HashSet<>(1);
        // One-column unique index matching index_stations_table_stationId in createAllTables.
        stationsIndices.add(new IndexSchema("index_stations_table_stationId", true, Arrays.asList("stationId"), Arrays.asList("ASC")));
        TableSchema expectedStations = new TableSchema("stations_table", stationsColumns, stationsForeignKeys, stationsIndices);
        TableSchema foundStations = TableSchemaReader.read(connection, "stations_table");
        if (!expectedStations.equals(foundStations)) {
            return new SchemaCheckResult(false, "stations_table(com.melsanex.radiomobi.db.StationEntity).\n Expected:\n" + expectedStations + "\n Found:\n" + foundStations);
        }

        // tag_table and queue_table have no indices, so their index sets are created empty.
        HashMap<String, ColumnSchema> tagColumns = new HashMap<>(3);
        tagColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        tagColumns.put("tagName", new ColumnSchema(0, 1, "tagName", "TEXT", null, false));
        tagColumns.put("stationCount", new ColumnSchema(0, 1, "stationCount", "INTEGER", null, true));
        HashSet tagForeignKeys = new HashSet<>(0);
        HashSet<IndexSchema> tagIndices = new HashSet<>(0);
        TableSchema expectedTag = new TableSchema("tag_table", tagColumns, tagForeignKeys, tagIndices);
        TableSchema foundTag = TableSchemaReader.read(connection, "tag_table");
        if (!expectedTag.equals(foundTag)) {
            return new SchemaCheckResult(false, "tag_table(com.melsanex.radiomobi.db.TagEntity).\n Expected:\n" + expectedTag + "\n Found:\n" + foundTag);
        }

        HashMap<String, ColumnSchema> queueColumns = new HashMap<>(2);
        queueColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        // False because queue_table's stationId was created without NOT NULL, so it may hold null.
        queueColumns.put("stationId", new ColumnSchema(0, 1, "stationId", "INTEGER", null, false));
        HashSet queueForeignKeys = new HashSet<>(0);
        HashSet<IndexSchema> queueIndices = new HashSet<>(0);
        TableSchema expectedQueue = new TableSchema("queue_table", queueColumns, queueForeignKeys, queueIndices);
        TableSchema foundQueue = TableSchemaReader.read(connection, "queue_table");
        if (!expectedQueue.equals(foundQueue)) {
            return new SchemaCheckResult(false, "queue_table(com.melsanex.radiomobi.db.QueueEntity).\n Expected:\n" + expectedQueue + "\n Found:\n" + foundQueue);
        }

        // Eight columns; unlike song_favorites_table there is no sortId.
        HashMap<String, ColumnSchema> songHistoryColumns = new HashMap<>(8);
        songHistoryColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        songHistoryColumns.put("stationId", new ColumnSchema(0, 1, "stationId", "INTEGER", null, true));
        songHistoryColumns.put("date", new ColumnSchema(0, 1, "date", "INTEGER", null, true));
        songHistoryColumns.put("songTitle", new ColumnSchema(0, 1, "songTitle", "TEXT", null, false));
        songHistoryColumns.put("stationName", new ColumnSchema(0, 1, "stationName", "TEXT", null, false));
        songHistoryColumns.put("stationCountry", new ColumnSchema(0, 1, "stationCountry", "TEXT", null, false));
        songHistoryColumns.put("coverUri", new ColumnSchema(0, 1, "coverUri", "TEXT", null, false));
        songHistoryColumns.put("songUuid", new ColumnSchema(0, 1, "songUuid", "TEXT", null, false));
        HashSet songHistoryForeignKeys = new HashSet<>(0);
        HashSet<IndexSchema> songHistoryIndices = new HashSet<>(1);
        songHistoryIndices.add(new IndexSchema("index_song_history_table_stationId_songUuid", true, Arrays.asList("stationId", "songUuid"), Arrays.asList("ASC", "ASC")));
        TableSchema expectedSongHistory = new TableSchema("song_history_table", songHistoryColumns, songHistoryForeignKeys, songHistoryIndices);
        TableSchema foundSongHistory = TableSchemaReader.read(connection, "song_history_table");
        if (!expectedSongHistory.equals(foundSongHistory)) {
            return new SchemaCheckResult(false, "song_history_table(com.melsanex.radiomobi.db.SongHistoryEntity).\n Expected:\n" + expectedSongHistory + "\n Found:\n" + foundSongHistory);
        }

        HashMap<String, ColumnSchema> songFavoritesColumns = new HashMap<>(9);
        songFavoritesColumns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
        songFavoritesColumns.put("stationId", new ColumnSchema(0, 1, "stationId", "INTEGER", null, true));
        songFavoritesColumns.put("date", new ColumnSchema(0, 1, "date", "INTEGER", null, true));
        songFavoritesColumns.put("sortId", new ColumnSchema(0, 1, "sortId", "INTEGER", null, true));
        songFavoritesColumns.put("songTitle", new ColumnSchema(0, 1, "songTitle", "TEXT", null, false));
        songFavoritesColumns.put("stationName", new ColumnSchema(0, 1, "stationName", "TEXT", null, false));
        songFavoritesColumns.put("stationCountry", new ColumnSchema(0, 1, "stationCountry", "TEXT", null, false));
        songFavoritesColumns.put("coverUri", new ColumnSchema(0, 1, "coverUri", "TEXT", null, false));
        songFavoritesColumns.put("songUuid", new ColumnSchema(0, 1, "songUuid", "TEXT", null, false));
        HashSet songFavoritesForeignKeys = new HashSet<>(0);
        HashSet<IndexSchema> songFavoritesIndices = new HashSet<>(1);
        // Three-column unique index, with columns in the same stationId, sortId, songUuid order as
        // in createAllTables.
        songFavoritesIndices.add(new IndexSchema("index_song_favorites_table_stationId_sortId_songUuid", true, Arrays.asList("stationId", "sortId", "songUuid"), Arrays.asList("ASC", "ASC", "ASC")));
        TableSchema expectedSongFavorites = new TableSchema("song_favorites_table", songFavoritesColumns, songFavoritesForeignKeys, songFavoritesIndices);
        TableSchema foundSongFavorites = TableSchemaReader.read(connection, "song_favorites_table");
        if (!expectedSongFavorites.equals(foundSongFavorites)) {
            return new SchemaCheckResult(false, "song_favorites_table(com.melsanex.radiomobi.db.SongFavoritesEntity).\n Expected:\n" + expectedSongFavorites + "\n Found:\n" + foundSongFavorites);
        }

        // Reached only when all seven tables matched; the null message means there is nothing to
        // report.
        return new SchemaCheckResult(true, null);
    }
}

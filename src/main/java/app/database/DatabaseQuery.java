/*
 * Maps an integer selector to one fixed SQL statement over the favorites, history, song favorites,
 * song history, stations and tag tables, and runs it through the Function1 interface, so an
 * instance can go anywhere a one-argument function is expected. invoke switches on queryType.
 * Selectors 17, 19, 22, 25 and 26 hand off to private readers, and the rest run inline. Each
 * reader prepares a statement on the given connection, steps through the rows into newly built
 * objects, and closes the statement in a finally block. Most readers look up their column
 * positions by name before the loop, while the country queries read columns by position. Deletes
 * return null, and any throwable leaves invoke unchanged through sneakyThrow.
 */
package app.database;

import adsservice.ColumnIndexUtil;
import app.db.dao.ConfigItem;
import app.db.dao.EpisodeEntity;
import app.db.dao.FavoriteStation;
import app.db.dao.HistoryRecord;
import app.db.dao.HistoryStation;
import app.db.dao.ValueHolder;
import java.util.ArrayList;
import sqlite.DbConnection;
import sqlite.DbStatement;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashSet;

/**
 * Each instance runs one fixed query, chosen by queryType, against the argument given to invoke. List
 * cases build a new ArrayList per call. Count cases return a boxed Integer, and some of those may
 * be null.
 */
public final class DatabaseQuery implements Function1<Object, Object> {
   // Selects which query invoke() runs
   public final int queryType;

   /**
    * Stores only the selector. Nothing is prepared until invoke receives a connection or
    * statement, and each call prepares its own statement, so one instance can be invoked many
    * times.
    */
   public DatabaseQuery(int queryType) {
      this.queryType = queryType;
   }

   /**
    * The result type depends on the case. Case 0 gives a boxed Boolean and case 1 a LinkedHashSet
    * of Integers. The row readers give a new ArrayList each call, the counts give an Integer that
    * cases 5, 7, 12, 16 and 25 may leave null, and every delete or trim gives null.
    */
   @Override
   public final Object invoke(Object arg) {
      // invoke declares no checked exceptions, while the helpers below declare Exception. The catch
      // passes any throwable on unchanged through sneakyThrow rather than wrapping it.
      try {
         // Any queryType outside 0 to 26, negatives included, falls through to the default branch,
         // which deletes every row in tag_table. A new selector therefore needs its own case
         // before any caller uses it.
         switch (this.queryType) {
            // Cases 0 and 1 cast arg to DbStatement, and every other case casts it to DbConnection. A caller
            // passing the other type gets a ClassCastException.
            case 0: {
               // The caller owns this statement. Cases 0 and 1 step it but never close it, whereas
               // every other case prepares its own statement and closes it in finally.
               DbStatement it = (DbStatement)arg;
               // Kotlin's parameter check fails at once on a null argument, before step is
               // reached.
               Intrinsics.checkNotNullParameter(it, "it");
               // Advances by one row and returns step's boolean boxed, the same value the loops
               // below use to decide whether a row is present. The caller then reads the columns
               // from the statement it still holds.
               return it.step();
            }
            case 1: {
               DbStatement statement = (DbStatement)arg;
               Intrinsics.checkNotNullParameter(statement, "statement");
               // The LinkedHashSet keeps first-seen row order and drops repeats. For example,
               // column values 7, 3, 7, 5 give [7, 3, 5].
               LinkedHashSet<Integer> values = new LinkedHashSet<>();

               while (statement.step()) {
                  // Only column 0 is read, whatever the query selected. The long is narrowed to
                  // int, which keeps its low 32 bits, so 4294967303 becomes 7.
                  values.add((int)statement.getLong(0));
               }

               return values;
            }
            case 2: {
               // Favorites come back with the highest sortId first. Rows with equal sortId keep
               // whatever relative order the database returns.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT * FROM favorites_table ORDER BY sortId DESC");
               ArrayList list;
               try {
                  // Column positions are resolved by name once, before any row is read, so the
                  // order of columns in SELECT * doesn't matter and every row reuses the same
                  // indexes.
                  int idIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                  int stationIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                  int dateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
                  int sortIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "sortId");
                  int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                  int urlIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "url");
                  int homepageIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "homepage");
                  int faviconIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "favicon");
                  int creationIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "creation");
                  int countryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "country");
                  int languageIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "language");
                  int tagsIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tags");
                  int subCountryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "subCountry");
                  int codecIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "codec");
                  int bitrateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "bitrate");
                  int clickCountIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "clickCount");
                  int votesIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "votes");
                  // The list is created only after every lookup has succeeded. If a lookup throws,
                  // nothing is returned, and the finally block still closes the statement.
                  list = new ArrayList();

                  // Stops at the first step that returns false. An empty table gives an empty
                  // list, never null.
                  while (statement.step()) {
                     // Integer columns are read as long and narrowed to int, while date and
                     // creation stay long. A stationId above Integer.MAX_VALUE would wrap, for
                     // example 2147483648 becomes -2147483648.
                     int stationId = (int)statement.getLong(stationIdIndex);
                     long date = statement.getLong(dateIndex);
                     String name;
                     // Each text column is checked with isNull first, so a SQL NULL becomes a Java
                     // null instead of being read through getText.
                     if (statement.isNull(nameIndex)) {
                        name = null;
                     } else {
                        name = statement.getText(nameIndex);
                     }

                     String url;
                     if (statement.isNull(urlIndex)) {
                        url = null;
                     } else {
                        url = statement.getText(urlIndex);
                     }

                     String homepage;
                     if (statement.isNull(homepageIndex)) {
                        homepage = null;
                     } else {
                        homepage = statement.getText(homepageIndex);
                     }

                     String favicon;
                     if (statement.isNull(faviconIndex)) {
                        favicon = null;
                     } else {
                        favicon = statement.getText(faviconIndex);
                     }

                     // Numeric columns get no isNull check, so a NULL there cannot be told apart
                     // from whatever getLong returns for it.
                     long creation = statement.getLong(creationIndex);
                     String country;
                     if (statement.isNull(countryIndex)) {
                        country = null;
                     } else {
                        country = statement.getText(countryIndex);
                     }

                     String language;
                     if (statement.isNull(languageIndex)) {
                        language = null;
                     } else {
                        language = statement.getText(languageIndex);
                     }

                     String tags;
                     if (statement.isNull(tagsIndex)) {
                        tags = null;
                     } else {
                        tags = statement.getText(tagsIndex);
                     }

                     String subCountry;
                     if (statement.isNull(subCountryIndex)) {
                        subCountry = null;
                     } else {
                        subCountry = statement.getText(subCountryIndex);
                     }

                     String codec;
                     if (statement.isNull(codecIndex)) {
                        codec = null;
                     } else {
                        codec = statement.getText(codecIndex);
                     }

                     // bitrate, clickCount and votes are narrowed to int in the same way as
                     // stationId.
                     int bitrate = (int)statement.getLong(bitrateIndex);
                     int clickCount = (int)statement.getLong(clickCountIndex);
                     int votes = (int)statement.getLong(votesIndex);
                     // The constructor takes these fifteen row values in this fixed order.
                     // Swapping two same-typed arguments, such as name and url, would compile and
                     // silently mislabel the data.
                     FavoriteStation station = new FavoriteStation(stationId, date, name, url, homepage, favicon, creation, country, language, tags, subCountry, codec, bitrate, clickCount, votes);
                     // id and sortId are not constructor arguments, so they are assigned after
                     // construction from their own columns.
                     station.id = (int)statement.getLong(idIndex);
                     station.sortId = (int)statement.getLong(sortIdIndex);
                     // rowId is copied from id only for favorites. The history readers leave rowId
                     // unset.
                     station.rowId = station.id;
                     list.add(station);
                  }
               } finally {
                  // Runs whether the loop finishes or any read throws, so the statement is
                  // released on every path, including an empty result.
                  statement.close();
               }

               return list;
            }
            case 3: {
               // Same query, column lookups and row mapping as case 2, so both selectors return
               // equal lists for the same table contents. A change made to one case is not picked
               // up by the other.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT * FROM favorites_table ORDER BY sortId DESC");
               ArrayList list;
               try {
                  int idIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                  int stationIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                  int dateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
                  int sortIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "sortId");
                  int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                  int urlIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "url");
                  int homepageIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "homepage");
                  int faviconIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "favicon");
                  int creationIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "creation");
                  int countryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "country");
                  int languageIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "language");
                  int tagsIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tags");
                  int subCountryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "subCountry");
                  int codecIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "codec");
                  int bitrateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "bitrate");
                  int clickCountIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "clickCount");
                  int votesIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "votes");
                  list = new ArrayList();

                  // Each step moves to the next row and each pass adds exactly one
                  // FavoriteStation, so the list size equals the number of rows in
                  // favorites_table.
                  while (statement.step()) {
                     int stationId = (int)statement.getLong(stationIdIndex);
                     long date = statement.getLong(dateIndex);
                     String name;
                     if (statement.isNull(nameIndex)) {
                        name = null;
                     } else {
                        name = statement.getText(nameIndex);
                     }

                     String url;
                     if (statement.isNull(urlIndex)) {
                        url = null;
                     } else {
                        url = statement.getText(urlIndex);
                     }

                     String homepage;
                     if (statement.isNull(homepageIndex)) {
                        homepage = null;
                     } else {
                        homepage = statement.getText(homepageIndex);
                     }

                     String favicon;
                     if (statement.isNull(faviconIndex)) {
                        favicon = null;
                     } else {
                        favicon = statement.getText(faviconIndex);
                     }

                     long creation = statement.getLong(creationIndex);
                     String country;
                     if (statement.isNull(countryIndex)) {
                        country = null;
                     } else {
                        country = statement.getText(countryIndex);
                     }

                     String language;
                     if (statement.isNull(languageIndex)) {
                        language = null;
                     } else {
                        language = statement.getText(languageIndex);
                     }

                     String tags;
                     if (statement.isNull(tagsIndex)) {
                        tags = null;
                     } else {
                        tags = statement.getText(tagsIndex);
                     }

                     String subCountry;
                     if (statement.isNull(subCountryIndex)) {
                        subCountry = null;
                     } else {
                        subCountry = statement.getText(subCountryIndex);
                     }

                     String codec;
                     if (statement.isNull(codecIndex)) {
                        codec = null;
                     } else {
                        codec = statement.getText(codecIndex);
                     }

                     int bitrate = (int)statement.getLong(bitrateIndex);
                     int clickCount = (int)statement.getLong(clickCountIndex);
                     int votes = (int)statement.getLong(votesIndex);
                     FavoriteStation station = new FavoriteStation(stationId, date, name, url, homepage, favicon, creation, country, language, tags, subCountry, codec, bitrate, clickCount, votes);
                     station.id = (int)statement.getLong(idIndex);
                     station.sortId = (int)statement.getLong(sortIdIndex);
                     // As in case 2, rowId is made equal to the id just read.
                     station.rowId = station.id;
                     list.add(station);
                  }
               } finally {
                  statement.close();
               }

               return list;
            }
            case 4: {
               // Removes every favorite row. step is called once because a DELETE yields no rows,
               // and its boolean result is ignored.
               DbStatement statement = ((DbConnection)arg).prepare("DELETE FROM favorites_table");

               try {
                  statement.step();
               } finally {
                  statement.close();
               }

               // Deletes return null, so the result says nothing about how many rows were removed.
               return null;
            }
            case 5: {
               DbStatement statement = ((DbConnection)arg).prepare("SELECT COUNT(id) FROM favorites_table");

               try {
                  // Gives null when step finds no row or the count column is NULL, and otherwise
                  // the count narrowed to int. With 12 favorites the result is Integer 12. The
                  // null branch leaves the Integer type unboxed, so no NullPointerException arises
                  // here.
                  return statement.step() && !statement.isNull(0) ? (int)statement.getLong(0) : null;
               } finally {
                  statement.close();
               }
            }
            case 6: {
               DbStatement statement = ((DbConnection)arg).prepare("SELECT COUNT(id) FROM favorites_table");

               try {
                  // Differs from case 5 in two ways: there is no NULL check, and a missing row
                  // gives 0 instead of null, so this case never returns null.
                  return statement.step() ? (int)statement.getLong(0) : 0;
               } finally {
                  statement.close();
               }
            }
            case 7: {
               // Counts history rows with the same null-when-missing rule as case 5.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT COUNT(id) FROM history_table");

               try {
                  return statement.step() && !statement.isNull(0) ? (int)statement.getLong(0) : null;
               } finally {
                  statement.close();
               }
            }
            case 8: {
               // There is no ORDER BY, so rows come in whatever order the database reads them,
               // unlike case 10, which sorts by date newest first.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT * FROM history_table");
               ArrayList list;
               try {
                  int idIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                  int stationIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                  int dateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
                  int sortIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "sortId");
                  int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                  int urlIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "url");
                  int homepageIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "homepage");
                  int faviconIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "favicon");
                  int creationIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "creation");
                  int countryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "country");
                  int languageIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "language");
                  int tagsIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tags");
                  int subCountryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "subCountry");
                  int codecIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "codec");
                  int bitrateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "bitrate");
                  int clickCountIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "clickCount");
                  // History rows carry the same seventeen columns as favorites, looked up by the
                  // same names.
                  int votesIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "votes");
                  list = new ArrayList();

                  while (statement.step()) {
                     int stationId = (int)statement.getLong(stationIdIndex);
                     long date = statement.getLong(dateIndex);
                     String name;
                     if (statement.isNull(nameIndex)) {
                        name = null;
                     } else {
                        name = statement.getText(nameIndex);
                     }

                     String url;
                     if (statement.isNull(urlIndex)) {
                        url = null;
                     } else {
                        url = statement.getText(urlIndex);
                     }

                     String homepage;
                     if (statement.isNull(homepageIndex)) {
                        homepage = null;
                     } else {
                        homepage = statement.getText(homepageIndex);
                     }

                     String favicon;
                     if (statement.isNull(faviconIndex)) {
                        favicon = null;
                     } else {
                        favicon = statement.getText(faviconIndex);
                     }

                     long creation = statement.getLong(creationIndex);
                     String country;
                     if (statement.isNull(countryIndex)) {
                        country = null;
                     } else {
                        country = statement.getText(countryIndex);
                     }

                     String language;
                     if (statement.isNull(languageIndex)) {
                        language = null;
                     } else {
                        language = statement.getText(languageIndex);
                     }

                     String tags;
                     if (statement.isNull(tagsIndex)) {
                        tags = null;
                     } else {
                        tags = statement.getText(tagsIndex);
                     }

                     String subCountry;
                     if (statement.isNull(subCountryIndex)) {
                        subCountry = null;
                     } else {
                        subCountry = statement.getText(subCountryIndex);
                     }

                     String codec;
                     if (statement.isNull(codecIndex)) {
                        codec = null;
                     } else {
                        codec = statement.getText(codecIndex);
                     }

                     int bitrate = (int)statement.getLong(bitrateIndex);
                     int clickCount = (int)statement.getLong(clickCountIndex);
                     int votes = (int)statement.getLong(votesIndex);
                     // HistoryStation takes the same fifteen values in the same order as
                     // FavoriteStation in the favorites readers.
                     HistoryStation station = new HistoryStation(stationId, date, name, url, homepage, favicon, creation, country, language, tags, subCountry, codec, bitrate, clickCount, votes);
                     station.id = (int)statement.getLong(idIndex);
                     station.sortId = (int)statement.getLong(sortIdIndex);
                     // Only id and sortId are set after construction. rowId is not assigned for
                     // history entries.
                     list.add(station);
                  }
               } finally {
                  statement.close();
               }

               return list;
            }
            case 9: {
               // Keeps the 1000 rows with the highest id and deletes the rest. With ids 1 to 1005,
               // ids 1 to 5 are removed; with 1000 rows or fewer, nothing is deleted.
               DbStatement statement = ((DbConnection)arg).prepare("DELETE FROM history_table WHERE id NOT IN(SELECT id FROM history_table ORDER BY id DESC LIMIT ?)");
               // The limit is bound as a parameter instead of being written into the SQL text.
               // Changing this number changes how many history rows survive.
               long limit = 1000L;

               try {
                  // The bind must happen before step. The index 1 refers to the single ? in the
                  // query, because statement parameters are numbered from 1.
                  statement.bindLong(1, limit);
                  statement.step();
               } finally {
                  statement.close();
               }

               return null;
            }
            case 10: {
               // Newest history entries first, ordered by date. The row mapping below matches case
               // 8 field for field.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT * FROM history_table ORDER BY date DESC");
               ArrayList list;
               try {
                  int idIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                  int stationIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                  int dateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
                  int sortIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "sortId");
                  int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                  int urlIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "url");
                  int homepageIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "homepage");
                  int faviconIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "favicon");
                  int creationIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "creation");
                  int countryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "country");
                  int languageIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "language");
                  int tagsIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tags");
                  int subCountryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "subCountry");
                  int codecIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "codec");
                  int bitrateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "bitrate");
                  int clickCountIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "clickCount");
                  int votesIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "votes");
                  list = new ArrayList();

                  // An empty history table gives an empty list, and the statement is still closed
                  // in finally.
                  while (statement.step()) {
                     int stationId = (int)statement.getLong(stationIdIndex);
                     long date = statement.getLong(dateIndex);
                     String name;
                     if (statement.isNull(nameIndex)) {
                        name = null;
                     } else {
                        name = statement.getText(nameIndex);
                     }

                     String url;
                     if (statement.isNull(urlIndex)) {
                        url = null;
                     } else {
                        url = statement.getText(urlIndex);
                     }

                     String homepage;
                     if (statement.isNull(homepageIndex)) {
                        homepage = null;
                     } else {
                        homepage = statement.getText(homepageIndex);
                     }

                     String favicon;
                     if (statement.isNull(faviconIndex)) {
                        favicon = null;
                     } else {
                        favicon = statement.getText(faviconIndex);
                     }

                     long creation = statement.getLong(creationIndex);
                     String country;
                     if (statement.isNull(countryIndex)) {
                        country = null;
                     } else {
                        country = statement.getText(countryIndex);
                     }

                     String language;
                     if (statement.isNull(languageIndex)) {
                        language = null;
                     } else {
                        language = statement.getText(languageIndex);
                     }

                     String tags;
                     if (statement.isNull(tagsIndex)) {
                        tags = null;
                     } else {
                        tags = statement.getText(tagsIndex);
                     }

                     String subCountry;
                     if (statement.isNull(subCountryIndex)) {
                        subCountry = null;
                     } else {
                        subCountry = statement.getText(subCountryIndex);
                     }

                     String codec;
                     if (statement.isNull(codecIndex)) {
                        codec = null;
                     } else {
                        codec = statement.getText(codecIndex);
                     }

                     int bitrate = (int)statement.getLong(bitrateIndex);
                     int clickCount = (int)statement.getLong(clickCountIndex);
                     int votes = (int)statement.getLong(votesIndex);
                     // Built from the same fifteen values as in case 8, so the two cases differ
                     // only in row order.
                     HistoryStation station = new HistoryStation(stationId, date, name, url, homepage, favicon, creation, country, language, tags, subCountry, codec, bitrate, clickCount, votes);
                     station.id = (int)statement.getLong(idIndex);
                     station.sortId = (int)statement.getLong(sortIdIndex);
                     list.add(station);
                  }
               } finally {
                  statement.close();
               }

               return list;
            }
            case 11: {
               // Clears the whole history table, unlike case 9, which keeps the newest 1000 rows
               // by id.
               DbStatement statement = ((DbConnection)arg).prepare("DELETE FROM history_table");

               try {
                  statement.step();
               } finally {
                  statement.close();
               }

               return null;
            }
            case 12: {
               // Counts song favorites, giving null when there is no row or the count is NULL.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT COUNT(id) FROM song_favorites_table");

               try {
                  return statement.step() && !statement.isNull(0) ? (int)statement.getLong(0) : null;
               } finally {
                  statement.close();
               }
            }
            case 13: {
               // Removes every song favorite row, returning null.
               DbStatement statement = ((DbConnection)arg).prepare("DELETE FROM song_favorites_table");

               try {
                  statement.step();
               } finally {
                  statement.close();
               }

               return null;
            }
            case 14: {
               // Reads song favorites with the highest sortId first into EpisodeEntity objects.
               // Each object is built from the date and then filled in field by field.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT * FROM song_favorites_table ORDER BY sortId DESC");
               ArrayList list;
               try {
                  int idIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
                  int stationIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
                  int dateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
                  int sortIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "sortId");
                  int songTitleIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "songTitle");
                  int stationNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationName");
                  int stationCountryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationCountry");
                  int coverUriIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "coverUri");
                  // Song favorite rows have their own columns: there are no url, codec or numeric
                  // station statistics, only song, station and cover text plus the ids.
                  int songUuidIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "songUuid");
                  list = new ArrayList();

                  while (statement.step()) {
                     long date = statement.getLong(dateIndex);
                     // Only date goes to the constructor. id, stationId, sortId and the five text
                     // fields are assigned afterwards from their columns.
                     EpisodeEntity favorite = new EpisodeEntity(date);
                     favorite.id = (int)statement.getLong(idIndex);
                     favorite.stationId = (int)statement.getLong(stationIdIndex);
                     favorite.sortId = (int)statement.getLong(sortIdIndex);
                     String songTitle;
                     if (statement.isNull(songTitleIndex)) {
                        songTitle = null;
                     } else {
                        songTitle = statement.getText(songTitleIndex);
                     }

                     favorite.songTitle = songTitle;
                     String stationName;
                     if (statement.isNull(stationNameIndex)) {
                        stationName = null;
                     } else {
                        stationName = statement.getText(stationNameIndex);
                     }

                     favorite.stationName = stationName;
                     String stationCountry;
                     if (statement.isNull(stationCountryIndex)) {
                        stationCountry = null;
                     } else {
                        stationCountry = statement.getText(stationCountryIndex);
                     }

                     favorite.stationCountry = stationCountry;
                     String coverUri;
                     if (statement.isNull(coverUriIndex)) {
                        coverUri = null;
                     } else {
                        coverUri = statement.getText(coverUriIndex);
                     }

                     favorite.coverUri = coverUri;
                     String songUuid;
                     if (statement.isNull(songUuidIndex)) {
                        songUuid = null;
                     } else {
                        songUuid = statement.getText(songUuidIndex);
                     }

                     favorite.songUuid = songUuid;
                     // Called after every field has been assigned, so anything it reads from the
                     // object already holds this row's values.
                     favorite.copyAliases();
                     list.add(favorite);
                  }
               } finally {
                  statement.close();
               }

               return list;
            }
            case 15: {
               DbStatement statement = ((DbConnection)arg).prepare("SELECT COUNT(id) FROM song_favorites_table");

               try {
                  // Same count as case 12 but never null: a missing row gives 0, and a NULL count
                  // is not checked.
                  return statement.step() ? (int)statement.getLong(0) : 0;
               } finally {
                  statement.close();
               }
            }
            case 16: {
               DbStatement statement = ((DbConnection)arg).prepare("SELECT COUNT(id) FROM song_history_table");

               try {
                  // Counts song history rows, giving null when there is no row or the count is
                  // NULL.
                  return statement.step() && !statement.isNull(0) ? (int)statement.getLong(0) : null;
               } finally {
                  statement.close();
               }
            }
            case 17:
               // Song history sorted newest date first, built by getSongHistory.
               return this.getSongHistory(arg);
            case 18: {
               // The same trim as case 9, applied to song_history_table, so only the 1000 highest
               // ids stay.
               DbStatement statement = ((DbConnection)arg).prepare("DELETE FROM song_history_table WHERE id NOT IN(SELECT id FROM song_history_table ORDER BY id DESC LIMIT ?)");
               long limit = 1000L;

               try {
                  // As in case 9, the limit must be bound to parameter 1 before the statement is
                  // stepped.
                  statement.bindLong(1, limit);
                  statement.step();
               } finally {
                  statement.close();
               }

               return null;
            }
            case 19:
               // Song history in the order the database returns it, with no sorting.
               return this.getAllSongHistory(arg);
            case 20: {
               // Empties song history entirely, unlike the trim in case 18.
               DbStatement statement = ((DbConnection)arg).prepare("DELETE FROM song_history_table");

               try {
                  statement.step();
               } finally {
                  statement.close();
               }

               return null;
            }
            case 21: {
               // The != '' test also drops NULL countries, because a comparison with NULL yields
               // NULL, which WHERE treats as not matching. DISTINCT compares names exactly, so
               // 'France' and 'france' would both be listed, unlike the lowercase grouping in
               // getCountryCounts.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT DISTINCT country FROM stations_table WHERE country != '' ORDER BY country ASC");
               ArrayList list;
               try {
                  list = new ArrayList();

                  while (statement.step()) {
                     String country;
                     // Because of the WHERE clause, this query never produces a NULL country, so
                     // the null branch is not taken here.
                     if (statement.isNull(0)) {
                        country = null;
                     } else {
                        country = statement.getText(0);
                     }

                     list.add(country);
                  }
               } finally {
                  statement.close();
               }

               return list;
            }
            case 22:
               // Counts stations per country, grouping spellings that differ only in letter case.
               return this.getCountryCounts(arg);
            case 23: {
               // LIMIT 1 doesn't change the result, since COUNT without GROUP BY already yields a
               // single row. A missing row gives 0, so this case never returns null.
               DbStatement statement = ((DbConnection)arg).prepare("SELECT COUNT(id) FROM stations_table LIMIT 1");

               try {
                  return statement.step() ? (int)statement.getLong(0) : 0;
               } finally {
                  statement.close();
               }
            }
            case 24: {
               // Deletes every station row, returning null.
               DbStatement statement = ((DbConnection)arg).prepare("DELETE FROM stations_table");

               try {
                  statement.step();
               } finally {
                  statement.close();
               }

               return null;
            }
            case 25:
               // stationId of the first station row the database returns, or null.
               return this.getFirstStationId(arg);
            case 26:
               // Tags ordered by station count, largest first.
               return this.getTags(arg);
            default: {
               // Reached for 27 and for every other value not matched above, so any unlisted
               // selector clears tag_table.
               DbStatement statement = ((DbConnection)arg).prepare("DELETE FROM tag_table");

               try {
                  statement.step();
               } finally {
                  statement.close();
               }

               return null;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns. Writing its call after throw tells the compiler this path
         // ends, and the caught throwable keeps its original type and stack trace.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Reads song history newest first into HistoryRecord objects. The list is new on each call and
    * empty when the table is.
    */
   private final Object getSongHistory(Object connection) throws Exception {
      DbStatement statement = ((DbConnection)connection).prepare("SELECT * FROM song_history_table ORDER BY date DESC");
      ArrayList list;
      try {
         int idIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
         int stationIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
         int dateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
         int songTitleIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "songTitle");
         int stationNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationName");
         int stationCountryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationCountry");
         int coverUriIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "coverUri");
         int songUuidIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "songUuid");
         // The list exists only once every column lookup has succeeded, so a failed lookup returns
         // nothing and still closes the statement in finally.
         list = new ArrayList();

         while (statement.step()) {
            // stationId is narrowed from long to int, and date stays a long.
            int stationId = (int)statement.getLong(stationIdIndex);
            long date = statement.getLong(dateIndex);
            String songTitle;
            if (statement.isNull(songTitleIndex)) {
               songTitle = null;
            } else {
               songTitle = statement.getText(songTitleIndex);
            }

            String stationName;
            if (statement.isNull(stationNameIndex)) {
               stationName = null;
            } else {
               stationName = statement.getText(stationNameIndex);
            }

            String stationCountry;
            if (statement.isNull(stationCountryIndex)) {
               stationCountry = null;
            } else {
               stationCountry = statement.getText(stationCountryIndex);
            }

            String coverUri;
            if (statement.isNull(coverUriIndex)) {
               coverUri = null;
            } else {
               coverUri = statement.getText(coverUriIndex);
            }

            // Six values go to the constructor in this order: title, station name, country, cover,
            // station id and date. id and songUuid are set afterwards.
            HistoryRecord record = new HistoryRecord(songTitle, stationName, stationCountry, coverUri, stationId, date);
            record.id = (int)statement.getLong(idIndex);
            String songUuid;
            if (statement.isNull(songUuidIndex)) {
               songUuid = null;
            } else {
               songUuid = statement.getText(songUuidIndex);
            }

            record.songUuid = songUuid;
            // streamUrl gets the same songUuid value, including null, so the two fields always
            // match on a record read here.
            record.streamUrl = songUuid;
            list.add(record);
         }
      } finally {
         // Closes the statement on both the normal and the exception path.
         statement.close();
      }

      return list;
   }

   /**
    * Same column lookups and mapping as getSongHistory but with no ORDER BY, so row order is left
    * to the database.
    */
   private final Object getAllSongHistory(Object connection) throws Exception {
      DbStatement statement = ((DbConnection)connection).prepare("SELECT * FROM song_history_table");
      ArrayList list;
      try {
         int idIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
         int stationIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationId");
         int dateIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "date");
         int songTitleIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "songTitle");
         int stationNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationName");
         int stationCountryIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationCountry");
         int coverUriIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "coverUri");
         int songUuidIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "songUuid");
         list = new ArrayList();

         while (statement.step()) {
            int stationId = (int)statement.getLong(stationIdIndex);
            long date = statement.getLong(dateIndex);
            String songTitle;
            if (statement.isNull(songTitleIndex)) {
               songTitle = null;
            } else {
               songTitle = statement.getText(songTitleIndex);
            }

            String stationName;
            if (statement.isNull(stationNameIndex)) {
               stationName = null;
            } else {
               stationName = statement.getText(stationNameIndex);
            }

            String stationCountry;
            if (statement.isNull(stationCountryIndex)) {
               stationCountry = null;
            } else {
               stationCountry = statement.getText(stationCountryIndex);
            }

            String coverUri;
            if (statement.isNull(coverUriIndex)) {
               coverUri = null;
            } else {
               coverUri = statement.getText(coverUriIndex);
            }

            HistoryRecord record = new HistoryRecord(songTitle, stationName, stationCountry, coverUri, stationId, date);
            // As in getSongHistory, id comes from its column after construction, not from the
            // constructor.
            record.id = (int)statement.getLong(idIndex);
            String songUuid;
            if (statement.isNull(songUuidIndex)) {
               songUuid = null;
            } else {
               songUuid = statement.getText(songUuidIndex);
            }

            record.songUuid = songUuid;
            // streamUrl copies songUuid here as well, so both readers produce records with the
            // same field values.
            record.streamUrl = songUuid;
            list.add(record);
         }
      } finally {
         statement.close();
      }

      return list;
   }

   /**
    * Groups stations by country without regard to letter case. Rows 'Germany', 'germany' and
    * 'GERMANY' form one group with Count 3, labelled with one of those spellings as chosen by the
    * database.
    */
   private final Object getCountryCounts(Object connection) throws Exception {
      // COUNT(Country) skips NULLs, so the group of stations with a NULL country reports a count
      // of 0 and has a null label.
      DbStatement statement = ((DbConnection)connection).prepare("SELECT Country AS Country , COUNT(Country) As Count FROM stations_table GROUP BY LOWER(Country)");
      ArrayList list;
      try {
         list = new ArrayList();

         while (statement.step()) {
            String country;
            // Column 0 is the country and column 1 the count. They are read by position in the
            // order this query selects them.
            if (statement.isNull(0)) {
               country = null;
            } else {
               country = statement.getText(0);
            }

            int count = (int)statement.getLong(1);
            // ValueHolder is filled through its fields after a no-argument constructor, one holder
            // per group.
            ValueHolder holder = new ValueHolder();
            holder.label = country;
            holder.count = count;
            list.add(holder);
         }
      } finally {
         statement.close();
      }

      return list;
   }

   /**
    * Returns the stationId of whichever row the database gives first, because there is no ORDER
    * BY. The result is null for an empty table or a NULL stationId.
    */
   private final Object getFirstStationId(Object connection) throws Exception {
      DbStatement statement = ((DbConnection)connection).prepare("SELECT stationId FROM stations_table LIMIT 1");

      try {
         // A non-null result is narrowed from long to int before boxing.
         return statement.step() && !statement.isNull(0) ? (int)statement.getLong(0) : null;
      } finally {
         statement.close();
      }
   }

   /**
    * Lists tags with the highest stationCount first. ConfigItem receives name, id and count in
    * that order, which differs from the column order id, tagName, stationCount.
    */
   private final Object getTags(Object connection) throws Exception {
      DbStatement statement = ((DbConnection)connection).prepare("SELECT * FROM tag_table ORDER BY stationCount DESC");
      ArrayList list;
      try {
         int idIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "id");
         int tagNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "tagName");
         int stationCountIndex = ColumnIndexUtil.getColumnIndexOrThrow(statement, "stationCount");
         list = new ArrayList();

         while (statement.step()) {
            // The id and count columns are narrowed to int, and tagName may be null.
            int id = (int)statement.getLong(idIndex);
            String tagName;
            if (statement.isNull(tagNameIndex)) {
               tagName = null;
            } else {
               tagName = statement.getText(tagNameIndex);
            }

            int count = (int)statement.getLong(stationCountIndex);
            ConfigItem tag = new ConfigItem(tagName, id, count);
            list.add(tag);
         }
      } finally {
         statement.close();
      }

      return list;
   }

   // Rethrows any throwable unchanged, checked or not
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so this cast is not checked at runtime. At the call site T is inferred as an
      // unchecked type, which lets checked exceptions through even though invoke declares none.
      throw (T) thrown;
   }
}

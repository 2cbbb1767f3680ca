/*
 * Concrete database that creates the change tracker, the open helper and empty auto-migration
 * data, and hands out six DAOs. The tracker watches seven named tables. Each DAO getter creates
 * its object on first use and caches it in a volatile field with double-checked locking on this
 * instance, so each database holds at most one of each DAO. The required type converter map lists
 * seven DAO classes, each with an empty list.
 */
package com.melsanex.radiomobi.db;

import database.TableChangeTracker;
import task.OpenHelperFactory;

import app.db.dao.DatabaseSchemaDelegate;
import app.db.dao.Dispatcher;
import app.db.dao.EpisodeDao;
import data.ExtraDao;
import app.db.dao.HistoryEntry;
import app.db.dao.SharedDelegate;
import app.db.dao.StationDao;
import app.db.dao.StationDao2;
import app.db.dao.TagDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so the unlocked null check at the top of each getter sees a DAO
   * that is fully set up. Each field is written at most once, while holding the lock on this.
   */
  public volatile SharedDelegate historyDao;

  public volatile EpisodeDao songFavoritesDao;

  public volatile Dispatcher favoritesDao;

  public volatile HistoryEntry songHistoryDao;

  public volatile StationDao2 stationDao;

  public volatile TagDao tagDao;

  @Override
  public final TableChangeTracker createInvalidationTracker() {
    // Both maps start empty, so the tracker has no shadow tables and no view-to-table links, only
    // the seven table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "history_table","favorites_table","stations_table","tag_table","queue_table","song_history_table","song_favorites_table");
  }

  @Override
  public final OpenHelperFactory createOpenHelper() {
    // The schema delegate gets this database and is itself returned as the open helper factory.
    final DatabaseSchemaDelegate _openCallback = new DatabaseSchemaDelegate(this);
    return _openCallback;
  }

  @Override
  public final List createAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    // No auto-migrations exist. The spec map is ignored and a new empty list is returned on each
    // call.
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // A new empty set each call, so no auto-migration spec classes are required.
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to an empty list, so none of them asks for a type converter class.
    _typeConvertersMap.put(SharedDelegate.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(Dispatcher.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StationDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ExtraDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HistoryEntry.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EpisodeDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final SharedDelegate getHistoryDao() {
    // Fast path with no lock once the DAO exists.
    if (historyDao != null) {
      return historyDao;
    } else {
      // All six getters lock on this same object, so building one DAO briefly blocks building any
      // other.
      synchronized(this) {
        if(historyDao == null) {
          SharedDelegate dao = new SharedDelegate();
          // The database and adapter are set on a local first and only then written to the field,
          // so other threads never read a half-set DAO.
          dao.database = this;
          dao.adapter = new StationDao(1);
          historyDao = dao;
        }
        return historyDao;
      }
    }
  }

  @Override
  public final EpisodeDao getSongFavoritesDao() {
    if (songFavoritesDao != null) {
      return songFavoritesDao;
    } else {
      synchronized(this) {
        if(songFavoritesDao == null) {
          // Unlike the history and tag DAOs, this one gets the database through its constructor.
          songFavoritesDao = new EpisodeDao(this);
        }
        return songFavoritesDao;
      }
    }
  }

  @Override
  public final Dispatcher getFavoritesDao() {
    if (favoritesDao != null) {
      return favoritesDao;
    } else {
      synchronized(this) {
        if(favoritesDao == null) {
          favoritesDao = new Dispatcher(this);
        }
        return favoritesDao;
      }
    }
  }

  @Override
  public final HistoryEntry getSongHistoryDao() {
    if (songHistoryDao != null) {
      return songHistoryDao;
    } else {
      synchronized(this) {
        if(songHistoryDao == null) {
          songHistoryDao = new HistoryEntry(this);
        }
        return songHistoryDao;
      }
    }
  }

  @Override
  public final StationDao2 getStationDao() {
    if (stationDao != null) {
      return stationDao;
    } else {
      synchronized(this) {
        if(stationDao == null) {
          stationDao = new StationDao2(this);
        }
        return stationDao;
      }
    }
  }

  @Override
  public final TagDao getTagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          // Built the same way as the history DAO, but with a StationDao adapter made with 5
          // instead of 1.
          TagDao dao = new TagDao();
          dao.database = this;
          dao.adapter = new StationDao(5);
          tagDao = dao;
        }
        return tagDao;
      }
    }
  }
}

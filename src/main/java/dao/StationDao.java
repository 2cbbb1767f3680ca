package dao;

import com.melsanex.radiomobi.db.AppDatabase_Impl;

/** What the tasks see of Dispatcher as the favorites DAO: its database. */
public abstract class StationDao {
    public AppDatabase_Impl database;
}

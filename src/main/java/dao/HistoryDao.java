package dao;

import app.db.dao.StationDao;
import com.melsanex.radiomobi.db.AppDatabase_Impl;

/** What the tasks see of SharedDelegate as the history DAO; the generated database sets both fields. */
public abstract class HistoryDao {
    public AppDatabase_Impl database;
    public StationDao adapter;
}

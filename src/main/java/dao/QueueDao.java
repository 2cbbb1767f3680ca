package dao;

import app.db.dao.StationDao;
import com.melsanex.radiomobi.db.AppDatabase_Impl;

/** What the tasks see of HistoryEntry (song history): its database and its insert adapter. */
public abstract class QueueDao {
    public AppDatabase_Impl database;
    public AppDatabase_Impl target;
    public StationDao insertAdapter;
}

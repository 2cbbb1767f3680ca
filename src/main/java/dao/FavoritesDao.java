package dao;

import app.db.dao.StationDao;
import com.melsanex.radiomobi.db.AppDatabase_Impl;

/** What the tasks see of EpisodeDao (song favourites): its database and its insert adapter. */
public abstract class FavoritesDao {
    public AppDatabase_Impl database;
    public AppDatabase_Impl target;
    public StationDao insertAdapter;
}

package app.db.dao;

import com.melsanex.radiomobi.db.AppDatabase_Impl;

/** Tags (tag_table); the generated database sets both fields. */
public final class TagDao {
    public AppDatabase_Impl database;
    public StationDao adapter;

    /** The billing code hands its telemetry here; nothing is recorded. */
    public void logMetric(Object metric) {
    }

    public void logResult(Object result) {
    }

    public void logFailure(Object failure) {
    }
}

package dao;

import app.db.dao.HistoryDateUpdater;

/** The history date update under the name the tasks use. */
public final class TimestampUpdate extends HistoryDateUpdater {
    public TimestampUpdate(long date, int id, int mode) {
        super(date, id, mode);
    }
}

package dao;

import app.db.dao.DaoInsertFunction;

/** The insert step under the name the tasks use. */
public final class InsertQuery extends DaoInsertFunction {
    public InsertQuery(Object holder, int kind, Object value) {
        super(holder, kind, value);
    }
}

package dao;

import app.db.dao.DaoQueryFunction;

/** The single-value queries under the name the tasks use. */
public final class IntQuery extends DaoQueryFunction {
    public IntQuery(int arg, int kind) {
        super(arg, kind);
    }
}

package app.db.dao;

/** The single-value queries under the name SharedDelegate uses. */
public final class QueryBlock extends DaoQueryFunction {
    public QueryBlock(int arg, int kind) {
        super(arg, kind);
    }
}

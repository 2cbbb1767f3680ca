package app.database;

/** The query a LiveData re-runs; the kinds are DatabaseQuery's. */
public final class QueryCallable implements y6.l_2 {
    private final DatabaseQuery query;

    public QueryCallable(int kind) {
        this.query = new DatabaseQuery(kind);
    }

    @Override
    public Object b(Object connection) {
        return query.b(connection);
    }
}

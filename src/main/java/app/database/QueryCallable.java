package app.database;

import kotlin.jvm.functions.Function1;

/** The query a LiveData re-runs; the kinds are DatabaseQuery's. */
public final class QueryCallable implements Function1<Object, Object> {
    private final DatabaseQuery query;

    public QueryCallable(int kind) {
        this.query = new DatabaseQuery(kind);
    }

    @Override
    public Object invoke(Object connection) {
        return query.invoke(connection);
    }
}

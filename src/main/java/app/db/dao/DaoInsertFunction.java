/*
 * Runs one of six insert operations on the connection passed to invoke, with kind choosing the
 * target. The holder object supplies the insert adapter, and value is the row or list to insert.
 * Every branch returns null.
 */
package app.db.dao;

import kotlin.jvm.functions.Function1;
import java.util.List;
import sqlite.DbConnection;

public class DaoInsertFunction implements Function1<Object, Object> {
    public final int kind;

    public final Object holder;
    public final Object value;

    public DaoInsertFunction(Object holder, int kind, Object value) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 0: // favorite station
                ((StationListAdapter) ((Dispatcher) holder).extra).insert((DbConnection) connection, (FavoriteStation) value);
                return null;
            case 1: // history station
                ((SharedDelegate) holder).adapter.insert((DbConnection) connection, (HistoryStation) value);
                return null;
            case 2:
                ((EpisodeDao) holder).insertAdapter.insert((DbConnection) connection, (EpisodeEntity) value);
                return null;
            case 3:
                ((HistoryEntry) holder).insertAdapter.insert((DbConnection) connection, (HistoryRecord) value);
                return null;
            case 4: // list of stations
                ((StationDao2) holder).insertAdapter.insertList((DbConnection) connection, (List<Station>) value);
                return null;
            case 5: // list of tags
            // Kind 5 and any value outside 0 to 4 land here, so a mismatched kind fails with a
            // ClassCastException on the holder cast.
            default:
                ((TagDao) holder).adapter.insertList((DbConnection) connection, (List<ConfigItem>) value);
                return null;
        }
    }
}

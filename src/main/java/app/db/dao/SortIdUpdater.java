/*
 * Carries two ints and a kind code into a single parameterised UPDATE run on the DbConnection
 * passed as the function argument. Some kinds shift a range of sortIds down by one, others shift a
 * range up, and two set sortId directly, so a caller can combine a shift of the neighbours with a
 * direct write to move an entry within a sorted list. Each call prepares, steps and closes its own
 * statement and returns null.
 */
package app.db.dao;

import sqlite.DbConnection;
import sqlite.DbStatement;
import kotlin.jvm.functions.Function1;

// Runs one sortId update, chosen by kind: 0-2 on favorites_table, the others on song_favorites_table.
public final class SortIdUpdater implements Function1<Object, Object> {

    /**
     * Any value outside 0 to 4, negative ones included, falls to the default case.
     */
    public final int kind;
    /**
     * Always bound to the first ? of the chosen statement.
     */
    public final int first;
    /**
     * Always bound to the second ? of the chosen statement.
     */
    public final int second;

    /**
     * Parameters come as first, second, kind, unlike the field order, so positional call sites
     * must follow this signature.
     */
    public SortIdUpdater(int first, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        DbConnection connection;
        String sql;
        try {
            switch (kind) {
                case 0: {
                    int firstValue = first;
                    int secondValue = second;
                    // obj must be a DbConnection; anything else throws ClassCastException, which
                    // the catch rethrows unchanged.
                    connection = (DbConnection) obj;
                    // Shifts sortIds in the range (first, second] down by one: with first=2 and
                    // second=5, sortIds 3, 4, 5 become 2, 3, 4, freeing 5; with no stationId
                    // filter, rows of every station are affected.
                    sql = "UPDATE favorites_table SET sortId = sortId - 1 WHERE sortId > ? AND sortId <= ?";
                    DbStatement statement = connection.prepare(sql);
                    try {
                        statement.bindLong(1, (long) firstValue);
                        statement.bindLong(2, (long) secondValue);
                        // One step runs the UPDATE; nothing is read back.
                        statement.step();
                    } finally {
                        // Closed in finally so the statement is released even when binding or
                        // stepping throws.
                        statement.close();
                    }
                    return null;
                }
                case 1: {
                    int firstValue = first;
                    int secondValue = second;
                    connection = (DbConnection) obj;
                    // first is the new sortId and second picks rows by stationId, so every
                    // favorites row of that station gets the same value.
                    sql = "UPDATE favorites_table SET sortId = ? WHERE stationId = ?";
                    DbStatement statement = connection.prepare(sql);
                    try {
                        statement.bindLong(1, (long) firstValue);
                        statement.bindLong(2, (long) secondValue);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 2: {
                    int firstValue = first;
                    int secondValue = second;
                    connection = (DbConnection) obj;
                    // Shifts [second, first) up by one: with first=5 and second=2, sortIds 2, 3, 4
                    // become 3, 4, 5, freeing 2; if first is not above second, no row matches.
                    sql = "UPDATE favorites_table SET sortId = sortId + 1 WHERE sortId < ? AND sortId >= ?";
                    DbStatement statement = connection.prepare(sql);
                    try {
                        statement.bindLong(1, (long) firstValue);
                        statement.bindLong(2, (long) secondValue);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 3: {
                    int firstValue = first;
                    int secondValue = second;
                    connection = (DbConnection) obj;
                    // Same up-shift as kind 2, applied to song_favorites_table.
                    sql = "UPDATE song_favorites_table SET sortId = sortId + 1 WHERE sortId < ? AND sortId >= ?";
                    DbStatement statement = connection.prepare(sql);
                    try {
                        statement.bindLong(1, (long) firstValue);
                        statement.bindLong(2, (long) secondValue);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                case 4: {
                    int firstValue = first;
                    int secondValue = second;
                    connection = (DbConnection) obj;
                    // Unlike kind 1, this matches a single row by id rather than by stationId.
                    sql = "UPDATE song_favorites_table SET sortId = ? WHERE id = ?";
                    DbStatement statement = connection.prepare(sql);
                    try {
                        statement.bindLong(1, (long) firstValue);
                        statement.bindLong(2, (long) secondValue);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
                default: {
                    int firstValue = first;
                    int secondValue = second;
                    connection = (DbConnection) obj;
                    // Same down-shift as kind 0, applied to song_favorites_table.
                    sql = "UPDATE song_favorites_table SET sortId = sortId - 1 WHERE sortId > ? AND sortId <= ?";
                    DbStatement statement = connection.prepare(sql);
                    try {
                        statement.bindLong(1, (long) firstValue);
                        statement.bindLong(2, (long) secondValue);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                }
            }
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only lets the compiler see that this branch
            // ends, and no wrapper exception is created.
            throw rethrow(th);
        }
    }

    // Rethrows the throwable unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without being
        // declared or wrapped.
        throw (T) thrown;
    }
}

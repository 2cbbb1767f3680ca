package app.database;

/**
 * Both methods return Object, so callers cast the result themselves.
 */
public interface TransactionRunner extends DatabaseConnection {
   Object beginTransaction(q6.g_2 continuation);

   Object runInTransaction(TransactionMode mode, y6.p_2 block, q6.g_2 continuation);
}

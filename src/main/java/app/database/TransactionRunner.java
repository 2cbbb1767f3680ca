/*
 * Extends DatabaseConnection with calls that begin a transaction or run a block inside one, each
 * taking a Continuation.
 */
package app.database;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface TransactionRunner extends DatabaseConnection {
   Object beginTransaction(Continuation continuation);

   Object runInTransaction(TransactionMode mode, Function2 block, Continuation continuation);
}

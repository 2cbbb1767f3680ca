// Smallest declaration for Room's PooledConnection (TransactionRunner's super-interface).
package app.database;

public interface DatabaseConnection {
}

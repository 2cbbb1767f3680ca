// Stand-in for androidx.sqlite's SQLiteConnection (the name the DAO and schema code use); see T0.FrameworkDbConnection.
package sqlite;

public interface DbConnection {
    DbStatement prepare(String sql);
}

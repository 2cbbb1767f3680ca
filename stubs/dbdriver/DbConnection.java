// Stand-in for androidx.sqlite's SQLiteConnection (the name the schema code uses); see T0.a_2.
package dbdriver;

public interface DbConnection extends sqlite.DbConnection {
    @Override
    DbStatement prepare(String sql);
}

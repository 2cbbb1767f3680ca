// Stand-in for androidx.sqlite's SQLiteStatement (the name the DAO and schema code use); see T0.FrameworkDbStatement.
package sqlite;

public interface DbStatement extends AutoCloseable {
    void bindLong(int index, long value);

    void bindText(int index, String value);

    void bindNull(int index);

    boolean step();

    long getLong(int column);

    String getText(int column);

    boolean isNull(int column);

    int getColumnCount();

    String getColumnName(int column);

    @Override
    void close();
}

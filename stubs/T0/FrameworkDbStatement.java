// Stand-in for androidx.sqlite's SQLiteStatement: keeps each bound value with its type and runs the
// SQL on android.database.sqlite (rows through a cursor, other statements once on the first step).
package T0;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FrameworkDbStatement implements sqlite.DbStatement {
    private static final Pattern WRITE = Pattern.compile(
            "^\\s*(?:INSERT(?:\\s+OR\\s+\\w+)?\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+`?(\\w+)",
            Pattern.CASE_INSENSITIVE);
    private final FrameworkDbConnection connection;
    private final String sql;
    private final boolean query;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;
    private boolean done;

    FrameworkDbStatement(FrameworkDbConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
        String head = sql.trim().toUpperCase(Locale.ROOT);
        this.query = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
    }

    private void bind(int index, Object value) {
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    private void bindAll(SQLiteProgram program) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else {
                program.bindString(i + 1, (String) value);
            }
        }
    }

    private Cursor cursor() {
        if (cursor == null) {
            cursor = connection.db.rawQueryWithFactory((db, driver, table, q) -> {
                bindAll(q);
                return new SQLiteCursor(driver, table, q);
            }, sql, null, null);
        }
        return cursor;
    }

    @Override
    public void bindNull(int index) { bind(index, null); }

    @Override
    public void bindText(int index, String value) { bind(index, value); }

    @Override
    public void bindLong(int index, long value) { bind(index, value); }

    @Override
    public boolean step() {
        if (query) {
            return cursor().moveToNext();
        }
        if (!done) {
            done = true;
            SQLiteStatement statement = connection.db.compileStatement(sql);
            try {
                bindAll(statement);
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
            Matcher m = WRITE.matcher(sql);
            if (m.find() && connection.owner != null) {
                connection.owner.onTableWritten(m.group(1));
            }
        }
        return false;
    }

    @Override
    public long getLong(int column) { return cursor().getLong(column); }

    @Override
    public String getText(int column) { return cursor().getString(column); }

    @Override
    public boolean isNull(int column) { return cursor().isNull(column); }

    @Override
    public int getColumnCount() { return cursor().getColumnCount(); }

    @Override
    public String getColumnName(int column) { return cursor().getColumnName(column); }

    /**
     * Only the cursor is closed here and later calls are not refused, whereas the androidx
     * statement throws once it is closed.
     */
    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
    }
}

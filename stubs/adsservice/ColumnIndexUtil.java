// Stand-in for Room's SQLiteStatementUtil.getColumnIndexOrThrow.
package adsservice;

import sqlite.DbStatement;

public final class ColumnIndexUtil {
    public static int getColumnIndexOrThrow(DbStatement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        for (int i = 0; i < count; i++) {
            String column = statement.getColumnName(i);
            // Case-insensitive matching goes beyond Room, which accepts only exact or
            // backtick-quoted names.
            if (("`" + name + "`").equals(column) || name.equalsIgnoreCase(column)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist.");
    }
}

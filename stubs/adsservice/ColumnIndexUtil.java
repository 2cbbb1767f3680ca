// Stand-in for Room's getColumnIndexOrThrow under a second name; the lookup is a4.d_2's.
package adsservice;

import sqlite.DbStatement;

public final class ColumnIndexUtil {
    public static int getColumnIndex(DbStatement statement, String name) {
        return a4.d_2.j(statement, name);
    }
}

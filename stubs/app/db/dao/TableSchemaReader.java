// Stand-in for Room's TableInfo.read: reads a table's layout back from SQLite's pragmas.
package app.db.dao;

import adsservice.ColumnIndexUtil;
import sqlite.DbConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import schema.ColumnSchema;
import schema.IndexSchema;
import schema.TableSchema;
import sqlite.DbStatement;

public final class TableSchemaReader {
    public static TableSchema read(DbConnection connection, String table) {
        HashMap<String, ColumnSchema> columns = new HashMap<>();
        DbStatement statement = connection.prepare("PRAGMA table_info(`" + table + "`)");
        try {
            while (statement.step()) {
                int name = ColumnIndexUtil.getColumnIndexOrThrow(statement, "name");
                int dflt = ColumnIndexUtil.getColumnIndexOrThrow(statement, "dflt_value");
                String columnName = statement.getText(name);
                columns.put(columnName, new ColumnSchema((int) statement.getLong(ColumnIndexUtil.getColumnIndexOrThrow(statement, "pk")), 2,
                        columnName, statement.getText(ColumnIndexUtil.getColumnIndexOrThrow(statement, "type")),
                        statement.isNull(dflt) ? null : statement.getText(dflt),
                        statement.getLong(ColumnIndexUtil.getColumnIndexOrThrow(statement, "notnull")) != 0));
            }
        } finally {
            statement.close();
        }
        HashSet<IndexSchema> indices = new HashSet<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Boolean> unique = new ArrayList<>();
        statement = connection.prepare("PRAGMA index_list(`" + table + "`)");
        try {
            while (statement.step()) {
                if ("c".equals(statement.getText(ColumnIndexUtil.getColumnIndexOrThrow(statement, "origin")))) {
                    names.add(statement.getText(ColumnIndexUtil.getColumnIndexOrThrow(statement, "name")));
                    unique.add(statement.getLong(ColumnIndexUtil.getColumnIndexOrThrow(statement, "unique")) == 1);
                }
            }
        } finally {
            statement.close();
        }
        for (int i = 0; i < names.size(); i++) {
            List<String> indexColumns = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            statement = connection.prepare("PRAGMA index_xinfo(`" + names.get(i) + "`)");
            try {
                while (statement.step()) {
                    if (statement.getLong(ColumnIndexUtil.getColumnIndexOrThrow(statement, "key")) != 0) {
                        indexColumns.add(statement.getText(ColumnIndexUtil.getColumnIndexOrThrow(statement, "name")));
                        orders.add(statement.getLong(ColumnIndexUtil.getColumnIndexOrThrow(statement, "desc")) != 0 ? "DESC" : "ASC");
                    }
                }
            } finally {
                statement.close();
            }
            indices.add(new IndexSchema(names.get(i), unique.get(i), indexColumns, orders));
        }
        return new TableSchema(table, columns, new HashSet<>(), indices);
    }
}

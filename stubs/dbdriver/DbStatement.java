// Stand-in for androidx.sqlite's SQLiteStatement (the name the schema code uses); see T0.c_2.
package dbdriver;

public interface DbStatement extends sqlite.DbStatement {
}

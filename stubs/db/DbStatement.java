// Smallest declaration of an inlined closeable resource type (library code no job reaches).
package db;

public interface DbStatement {
}

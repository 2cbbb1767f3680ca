// Smallest declaration of kotlinx's Flow as the map operator names it (a type only).
package app.db.dao;

public interface SourceFlow extends flow.ValueStream {
}

package data;

/** A DAO the generated database lists among its type-converter owners; it declares no queries. */
public final class ExtraDao {
}

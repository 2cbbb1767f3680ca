// Smallest declaration of an invented name for library code inlined into TaskDispatcher (DataTransport SQLiteEventStore.Function); no job reaches it.
package g2;

public interface f_2 { Object apply(Object o); }

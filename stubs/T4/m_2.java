// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Guava Supplier); no job reaches it.
package T4;

public interface m_2 { Object get(); }

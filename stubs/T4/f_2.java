// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Guava Function); no job reaches it.
package T4;

public interface f_2 { Object apply(Object o); }

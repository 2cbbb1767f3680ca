// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Guava internal); no job reaches it.
package U4;

public class y_2 { }

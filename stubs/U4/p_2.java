// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Guava CollectPreconditions); no job reaches it.
package U4;

public class p_2 { public static void c(int n, String s) { } }

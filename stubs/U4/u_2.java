// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Guava ImmutableCollection.Builder); no job reaches it.
package U4;

public class u_2 { public static int e(int a, int b) { return b; } }

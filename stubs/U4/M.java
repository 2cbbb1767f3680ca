// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Guava RegularImmutableList); no job reaches it.
package U4;

public class M extends A_2 { public static M H; }

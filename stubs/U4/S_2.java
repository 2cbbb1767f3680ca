// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Guava ImmutableMap); no job reaches it.
package U4;

public class S_2 { public static S_2 J; public static S_2 a(Object m) { return null; } }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Guava ImmutableList); no job reaches it.
package U4;

public class A_2 { public static y_2 E; public static A_2 i(Object c) { return null; } public static M h(int n, Object[] e) { return null; } }

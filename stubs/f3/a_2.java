// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Assertions); no job reaches it.
package f3;

public class a_2 { public static void e(boolean b) { } public static U4.M r(k2.e_2 creator, java.util.List list) { return null; } }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Rating); no job reaches it.
package k2;

public class p0_2 { public static String D; }

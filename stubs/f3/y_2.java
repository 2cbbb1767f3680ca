// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Util); no job reaches it.
package f3;

public class y_2 { public static int a; }

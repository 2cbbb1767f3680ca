// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer RequestMetadata); no job reaches it.
package k2;

public class P_2 implements f_2 { public static P_2 F; public static e_2 J; }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer AdsConfiguration); no job reaches it.
package k2;

public class H_2 implements f_2 { public static String E; public static e_2 F; public H_2(h4.e_2 b) { } }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer ClippingProperties); no job reaches it.
package k2;

public class K_2 implements f_2 { public static K_2 P; public K_2(I_2 b) { } }

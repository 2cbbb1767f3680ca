// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer ClippingConfiguration); no job reaches it.
package k2;

public class J_2 { public static J_2 I; public static String J, K, L, M, N; public static e_2 O; public long D, E; public boolean F, G, H; }

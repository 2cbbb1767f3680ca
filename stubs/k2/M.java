// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer MediaItem.LiveConfiguration); no job reaches it.
package k2;

public class M implements f_2 { public static M I; public static String J, K, L, N; public static String M; public static e_2 O; public M(long a, long b, long c, float d, float e) { } }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer MediaItem); no job reaches it.
package k2;

public class T_2 implements f_2 { public static String K, L, M_2, N, O, P; public T_2(String id, K_2 a, N_2 b, M c, V_2 d, P_2 e) { } }

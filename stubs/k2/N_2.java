// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer LocalConfiguration); no job reaches it.
package k2;

public class N_2 implements f_2 { public static e_2 R; public static String K, L, M, N, O, P, Q; public N_2(android.net.Uri u, String a, L_2 b, H_2 c, U4.M d, String e, U4.M f) { } }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer DrmConfiguration); no job reaches it.
package k2;

public class L_2 implements f_2 { public static String L, M, N, O, P, Q, R, S; public static e_2 T; public L_2(S0.b_2 b) { } }

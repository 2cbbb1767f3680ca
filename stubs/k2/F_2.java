// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Format); no job reaches it.
package k2;

public class F_2 implements f_2 { public static String m0, n0, o0, p0, q0, r0, s0, t0, u0, v0, w0, x0, y0, z0, A0, B0, C0_3, D0, E0, F0, G0, H0, I0, J0, K0, L0, M0, N0, O0, P0, Q0, R0; public static F_2 l0; public String D, E, F, L, N, O; public int G, H, I, J, P, T, U, W, Z, b0, c0, d0, e0, f0, g0, h0, i0, j0; public D2.c_2 M; public long S; public float V, X; public F_2(E_2 b) { } }

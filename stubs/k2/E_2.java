// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Format.Builder); no job reaches it.
package k2;

public class E_2 { public String a, b, c, h, j, k; public int d, e, f, g, l, p, q, s, v, x, y, z, A, B, C, D, E, F; public D2.c_2 i; public java.util.List m; public p2.f_2 n; public long o; public float r, t; public byte[] u; public g3.b_2 w; }

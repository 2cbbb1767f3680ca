// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer StreamKey); no job reaches it.
package M2;

public class a_2 { public static String G, H, I; public a_2(int a, int b, int c) { } }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer ColorInfo); no job reaches it.
package g3;

public class b_2 implements k2.f_2 { public static String J, K, L, M; public static com.melsanex.radiomobi.ui.TaskDispatcher N; public b_2(int a, int b, int c, byte[] d) { } }

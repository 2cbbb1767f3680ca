// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer HeartRating); no job reaches it.
package k2;

public class G_2 implements f_2 { public static String H, I; public G_2() { } public G_2(boolean b) { } }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer MediaMetadata); no job reaches it.
package k2;

public class V_2 implements f_2 { public static V_2 l0; public static e_2 T0; }

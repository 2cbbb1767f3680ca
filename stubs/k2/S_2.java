// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer SubtitleConfiguration); no job reaches it.
package k2;

public class S_2 { public static e_2 R; }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer DrmInitData); no job reaches it.
package p2;

public class f_2 { }

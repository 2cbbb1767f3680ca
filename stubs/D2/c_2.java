// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Metadata); no job reaches it.
package D2;

public class c_2 { }

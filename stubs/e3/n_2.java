// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer DefaultAllocator); no job reaches it.
package e3;

public class n_2 { }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Bundleable); no job reaches it.
package k2;

public interface f_2 { }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Bundleable.Creator); no job reaches it.
package k2;

public interface e_2 { k2.f_2 d(android.os.Bundle bundle); }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer DefaultLoadControl); no job reaches it.
package k2;

public class i_2 { public i_2(e3.n_2 allocator, int a, int b, int c) { } }

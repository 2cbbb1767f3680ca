// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer internal wrapper); no job reaches it.
package l2;

public class d_2 { public d_2(f3.t_2 t) { } }

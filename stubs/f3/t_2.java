// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer internal type); no job reaches it.
package f3;

public class t_2 { }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Player.PositionInfo); no job reaches it.
package k2;

public class k0_2 { }

// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer Player.Listener); no job reaches it.
package k2;

public interface j0_2 { default void c(int reason) { } default void F(int reason, k0_2 a, k0_2 b) { } default void k(com.google.android.exoplayer2.PlaybackException e) { } }

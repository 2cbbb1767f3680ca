// Smallest declaration: the invented name for ExoPlayer's Player.PositionInfo in a listener callback that nothing calls.
package playback;

public final class PositionInfo {
}

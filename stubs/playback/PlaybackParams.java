// Smallest declaration: the invented name for ExoPlayer's PlaybackParameters in a listener callback that nothing calls.
package playback;

public final class PlaybackParams {
}

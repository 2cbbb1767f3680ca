// Smallest declaration: the invented name for ExoPlayer's Timeline in a listener callback that nothing calls.
package playback;

public final class Timeline {
}

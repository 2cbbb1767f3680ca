// Smallest declaration: the invented name for a list of ExoPlayer cues in a listener callback that nothing calls.
package subtitle;

public final class Cues {
}

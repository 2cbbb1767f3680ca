// Smallest declaration: the invented name for ExoPlayer's text.CueGroup in a listener callback that nothing calls.
package cue;

public final class CueGroup {
}

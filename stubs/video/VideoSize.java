// Smallest declaration: the invented name for ExoPlayer's VideoSize in a listener callback that nothing calls.
package video;

public final class VideoSize {
}

// Smallest declaration: the invented name for ExoPlayer's MediaItem in a listener callback that nothing calls.
package playback;

public final class MediaItemInfo {
}

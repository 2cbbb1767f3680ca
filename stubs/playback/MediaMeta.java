// Smallest declaration: the invented name for ExoPlayer's MediaMetadata in a listener callback that nothing calls.
package playback;

public final class MediaMeta {
}

// Smallest declaration of ExoPlayer's MediaMetadata under its inlined name (library code no job reaches).
package player;

public class MediaInfo {
}

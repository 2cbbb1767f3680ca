// Smallest declaration: the invented name for a library player released on broadcast (inlined library code no job reaches).
package playback;

public final class PlaybackDelegate {
    public void release() { }
}

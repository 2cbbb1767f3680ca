// Smallest declaration of ExoPlayer's playback-stats state (library code no job reaches).
package analytics;

import com.google.android.exoplayer2.PlaybackException;

public class PlaybackMetrics {
    public int droppedFrames;
    public int playedFrames;
    public PlaybackException pendingError;
    public int ioErrorType;
}

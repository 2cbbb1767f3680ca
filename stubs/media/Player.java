// Adapter: the invented name for the audio player held by the playback engine: an ExoPlayer, whose volume the focus listener sets.
package media;

import com.google.android.exoplayer2.ExoPlayer;

public final class Player {
    public final ExoPlayer exoPlayer;

    public Player(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    public void setVolume(float volume) {
        exoPlayer.setVolume(volume);
    }
}

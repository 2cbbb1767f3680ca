// Adapter: the invented name for ExoPlayer's Player.Listener; the real callbacks hand on to the code's own callback forms.
package playback;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

import java.util.List;

public interface PlayerListener extends Player.Listener {
    void onCues(cue.CueGroup cueGroup);
    void onMetadata(meta.Metadata metadata);
    void onPlayerStateChanged(int playbackState, boolean playWhenReady);
    void onTracksChanged(Tracks tracks);
    void onPlaybackParametersChanged(PlaybackParams playbackParameters);
    void onShuffleModeChanged(boolean shuffleModeEnabled);
    void onTimelineChanged(Timeline timeline, int reason);
    void onMediaItemInfoChanged(MediaItemInfo mediaItemInfo);
    void onMediaMetadataChanged(MediaMeta mediaMetadata);
    void onPlayWhenReadyChanged(int reason, boolean playWhenReady);
    void onSkipSilenceChanged(boolean skipSilenceEnabled);
    void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition);
    void onVideoSizeChanged(video.VideoSize videoSize);
    void onCueSet(subtitle.Cues cues);
    void onCueList(List list);

    @Override
    default void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        onMetadata(new meta.Metadata(metadata));
    }

    @Override
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        onPlayerStateChanged(playbackState, playWhenReady);
    }

    /** ExoPlayer puts the ICY response headers on the track format, so they are handed on from here. */
    @Override
    default void onTracksChanged(com.google.android.exoplayer2.Tracks tracks) {
        onTracksChanged(new Tracks(tracks));
        for (com.google.android.exoplayer2.Tracks.Group group : tracks.getGroups()) {
            for (int i = 0; i < group.length; i++) {
                Format format = group.getTrackFormat(i);
                for (int j = 0; format.metadata != null && j < format.metadata.length(); j++) {
                    if (format.metadata.get(j) instanceof IcyHeaders) {
                        onMetadata(new meta.Metadata(new com.google.android.exoplayer2.metadata.Metadata(format.metadata.get(j))));
                    }
                }
            }
        }
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        onPlayWhenReadyChanged(reason, playWhenReady);
    }

    @Override
    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        onShuffleModeChanged(shuffleModeEnabled);
    }

    @Override
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        onSkipSilenceChanged(skipSilenceEnabled);
    }
}

// Smallest declaration of ExoPlayer's Player.Listener under its inlined name (library code no job reaches).
package player;

import java.util.List;

import audio.AudioSettings;
import metadata.MetadataEntries;
import updates.PlayerUpdate;

public interface TaskExecutor {
    void onMediaInfoChanged(MediaInfo mediaInfo);

    void onAudioSettingsChanged(AudioSettings settings);

    void onCues(List cues);

    void onMetadata(MetadataEntries metadata);

    void onPlayerUpdate(PlayerUpdate update);
}

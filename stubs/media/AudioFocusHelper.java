// Adapter: the invented name for an API-26 outline of AudioManager.abandonAudioFocusRequest.
package media;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusHelper {
    public static int abandonRequest(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }
}

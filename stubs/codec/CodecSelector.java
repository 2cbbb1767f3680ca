// Smallest declaration of ExoPlayer's MediaCodecListCompat (library code no job reaches).
package codec;

import android.media.MediaCodecInfo;

public interface CodecSelector {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean isFeatureSupported(String feature, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFeatureRequired(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isRequired();
}

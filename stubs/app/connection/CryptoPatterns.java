// Smallest declaration of ExoPlayer's CryptoInfo pattern holder (library code no job reaches).
package app.connection;

import android.media.MediaCodec;

public final class CryptoPatterns {
    public static Object create() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
}

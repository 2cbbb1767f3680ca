// Smallest declaration of Glide's Downsampler.DecodeCallbacks (library code no job reaches).
package decoding;

import android.graphics.Bitmap;
import bitmappool.BitmapCache;
import java.io.IOException;

public interface DecodeCallbacks {
    void onDecodeComplete(Bitmap bitmap, BitmapCache pool) throws IOException;

    void resetLength();
}

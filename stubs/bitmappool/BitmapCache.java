// Smallest declaration of Glide's BitmapPool (library code no job reaches).
package bitmappool;

import android.graphics.Bitmap;

public interface BitmapCache {
    void put(Bitmap bitmap);
}

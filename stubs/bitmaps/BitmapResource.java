// Smallest declaration of Glide's BitmapResource (library code no job reaches).
package bitmaps;

import android.graphics.Bitmap;

public class BitmapResource {
    public BitmapResource(Bitmap bitmap, pool.BitmapPool pool) {
    }
}

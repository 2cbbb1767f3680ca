// Smallest declaration of Glide's BitmapEncoder (library code no job reaches).
package bitmaps;

import java.io.File;

public class BitmapWriter {
    public boolean writeBitmapToFile(BitmapResource resource, File file, encode.EncodeOptions options) {
        return false;
    }
}

// Smallest declaration of Glide's ResourceEncoder (library code no job reaches).
package encode;

import java.io.File;

public interface ResourceWriter {
    boolean writeBitmapToFile(Object resource, File file, EncodeOptions options);

    int getDefaultOption(EncodeOptions options);
}

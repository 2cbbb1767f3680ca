// Smallest declaration of ExoPlayer's Util (library code no job reaches).
package mediautil;

import java.util.List;

public final class MediaUtil {
    public static int SDK_INT;

    public static int binarySearchFloor(List<?> list, long value, boolean inclusive) {
        return -1;
    }
}

// Adapter: the invented name for Glide's DiskCacheStrategy constants the code reads (b, c).
package y1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j {
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE, c = DiskCacheStrategy.DATA;
}

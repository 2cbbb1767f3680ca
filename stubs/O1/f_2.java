// Adapter: the invented name for Glide's RequestOptions; e = diskCacheStrategy, o = centerInside, g = placeholder, t = skipMemoryCache.
package O1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
    public f_2 e(DiskCacheStrategy strategy) { diskCacheStrategy(strategy); return this; }
    public f_2 o() { centerInside(); return this; }
    public f_2 g(int resourceId) { placeholder(resourceId); return this; }
    public f_2 t(boolean skip) { skipMemoryCache(skip); return this; }
}

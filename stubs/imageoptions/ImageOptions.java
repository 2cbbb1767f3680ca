// Adapter: the invented name for Glide's RequestOptions with the option shortcuts the app's image loads use.
package imageoptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageOptions extends RequestOptions {
    public ImageOptions cacheWith(DiskCacheStrategy strategy) { return (ImageOptions) diskCacheStrategy(strategy); }
    public ImageOptions centered() { return (ImageOptions) fitCenter(); }
    public ImageOptions skipMemory(boolean skip) { return (ImageOptions) skipMemoryCache(skip); }

    @Override
    public ImageOptions placeholder(int resourceId) { return (ImageOptions) super.placeholder(resourceId); }
}

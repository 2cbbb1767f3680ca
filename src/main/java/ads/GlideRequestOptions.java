/*
 * A RequestOptions subclass that mirrors GlideRequestBuilder. Each override calls the inherited
 * method and casts the result to GlideRequestOptions, so chained option calls keep the subclass
 * type. GlideRequestManager.setRequestOptions converts plain RequestOptions into this class
 * through applyDefaults.
 */
package ads;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions apply(BaseRequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions autoClone() {
        // With autoClone, a change made after lock works on a copy instead of throwing.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final RequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions decode(Class cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy strategy) {
        // downsample goes through set with DownsampleStrategy.OPTION as the option, so the override
        // of set below handles it.
        return (GlideRequestOptions) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final RequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public final RequestOptions lock() {
        // Locked options can't be changed in place. Later changes throw unless autoClone was
        // called first.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public final RequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final RequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public final RequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final RequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final RequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final RequestOptions set(Option option, Object value) {
        // Every key-based option passes through here, including the downsample strategy.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final RequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public final RequestOptions skipMemoryCache(boolean skip) {
        // Affects only the memory cache. Disk caching follows diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final RequestOptions dontTransform() {
        // Drops every transformation set earlier, such as centerCrop or fitCenter.
        return (GlideRequestOptions) super.dontTransform();
    }

    /**
     * Merges options into this instance through super.apply and returns it as the subclass type.
     * It is not an override, so it is reached only through this class. Called on a fresh instance,
     * as setRequestOptions does, it yields options carried over into GlideRequestOptions.
     */
    public final GlideRequestOptions applyDefaults(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }
}

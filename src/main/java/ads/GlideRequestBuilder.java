/*
 * A Glide RequestBuilder whose every override calls the inherited method and casts the result to
 * GlideRequestBuilder, so a chain of calls keeps this type. GlideRequestManager.as creates these
 * builders, so every request from that manager passes through this class. The casts hold as long
 * as the inherited methods return this builder or a clone of it. A ClassCastException would
 * surface if one returned another type.
 */
package ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder extends RequestBuilder {
    /**
     * Arguments go straight to RequestBuilder. GlideRequestManager.as passes its glide and
     * context, with itself as the manager.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder listener(RequestListener listener) {
        // In Glide, listener replaces any earlier listeners, while addListener below adds to them.
        return (GlideRequestBuilder) super.listener(listener);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String str) {
        // String loads go through load(Object) rather than the superclass load(String), the same
        // path as other models.
        return (GlideRequestBuilder) super.load((Object) str);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    /**
     * The clone is an independent builder, so options applied to it don't change this one.
     */
    @Override
    public final RequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        // Same routing as GlideRequestOptions: downsample becomes a call to set with
        // DownsampleStrategy.OPTION.
        return (GlideRequestBuilder) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public final BaseRequestOptions lock() {
        // Once locked, Glide rejects further option changes on this builder unless it was
        // auto-cloned.
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        // Width and height are the target size in pixels that Glide decodes to.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        // Every key-based option lands here, so a change to this override also changes downsample.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skip) {
        // True makes the load bypass Glide's memory cache. The disk cache is governed separately
        // by diskCacheStrategy.
        return (GlideRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        // Removes transformations set earlier in the chain, such as centerCrop or circleCrop.
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public final RequestBuilder addListener(RequestListener listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }
}

package ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import glideapi.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import model.ImageModel;

/**
 * Builders are created by GlideRequestManager.as. Each override casts the superclass result to
 * this type, so chained calls stay on this class.
 */
public final class GlideRequestBuilder extends RequestBuilder {
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder A_4() {
        return (GlideRequestBuilder) super.A_4();
    }

    @Override
    public final RequestBuilder D(RequestListener listener) {
        return (GlideRequestBuilder) super.D(listener);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String str) {
        // String loads go through H rather than the superclass load, the same path as ImageModel
        // loads.
        return (GlideRequestBuilder) H(str);
    }

    @Override
    public final RequestBuilder G(ImageModel model) {
        return (GlideRequestBuilder) H(model);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder apply(BaseRequestOptions options) {
        // apply is routed to y_3, and both c_3 and clone to A_4. A change to those targets affects
        // every method routed to them.
        return (GlideRequestBuilder) super.y_3(options);
    }

    @Override
    public final BaseRequestOptions c_3() {
        return (GlideRequestBuilder) super.A_4();
    }

    @Override
    public final com.bumptech.glide.RequestBuilder clone() {
        return (GlideRequestBuilder) super.A_4();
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
        // Same routing as GlideRequestOptions: downsample becomes a call to r with
        // DownsampleStrategy.g.
        return (GlideRequestBuilder) r(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions g(int value) {
        return (GlideRequestBuilder) super.g(value);
    }

    @Override
    public final BaseRequestOptions i() {
        this.Q = true;
        return this;
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final BaseRequestOptions k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final BaseRequestOptions r(Option option, DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.r(option, strategy);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public final BaseRequestOptions w() {
        return (GlideRequestBuilder) super.w();
    }

    @Override
    public final RequestBuilder x(RequestListener listener) {
        return (GlideRequestBuilder) super.x(listener);
    }

    @Override
    public final RequestBuilder y_3(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.y_3(options);
    }
}

package ads;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import glideapi.RequestOptions;

/**
 * Each override returns the superclass result cast to this class, so chained option calls keep
 * this type. GlideRequestManager stores only instances of this class.
 */
public final class GlideRequestOptions extends RequestOptions {
    @Override
    public final com.bumptech.glide.request.RequestOptions apply(BaseRequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final BaseRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final BaseRequestOptions c_3() {
        return (GlideRequestOptions) super.c_3();
    }

    @Override
    public final com.bumptech.glide.request.RequestOptions clone() {
        // clone makes the same c_3 call as the override above, so both change together.
        return (GlideRequestOptions) super.c_3();
    }

    @Override
    public final com.bumptech.glide.request.RequestOptions decode(Class cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override
    public final com.bumptech.glide.request.RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final com.bumptech.glide.request.RequestOptions downsample(DownsampleStrategy strategy) {
        // downsample goes through r with DownsampleStrategy.g as the option, so the override of r
        // below handles it.
        return (GlideRequestOptions) r(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions g(int value) {
        return (GlideRequestOptions) super.g(value);
    }

    @Override
    public final BaseRequestOptions i() {
        this.Q = true;
        return this;
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public final BaseRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public final com.bumptech.glide.request.RequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final BaseRequestOptions r(Option option, DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.r(option, strategy);
    }

    @Override
    public final com.bumptech.glide.request.RequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public final com.bumptech.glide.request.RequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final BaseRequestOptions w() {
        return (GlideRequestOptions) super.w();
    }

    /**
     * Copies the given options onto this instance. GlideRequestManager uses it to convert plain
     * RequestOptions before storing them.
     */
    public final GlideRequestOptions applyDefaults(com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }
}

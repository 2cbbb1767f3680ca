// Adapter: Glide's RequestBuilder with the letter members of the generated GlideRequest mapped onto the real ones.
package glideapi;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import model.ImageModel;

public class RequestBuilder<T> extends com.bumptech.glide.RequestBuilder<T> {
    public boolean Q;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public com.bumptech.glide.RequestBuilder<T> A_4() { return super.clone(); }
    public BaseRequestOptions c_3() { return super.clone(); }
    public com.bumptech.glide.RequestBuilder<T> D(RequestListener<T> listener) { return super.listener(listener); }
    public com.bumptech.glide.RequestBuilder<T> x(RequestListener<T> listener) { return super.addListener(listener); }
    public com.bumptech.glide.RequestBuilder<T> y_3(BaseRequestOptions<?> options) { return super.apply(options); }
    public com.bumptech.glide.RequestBuilder<T> H(Object model) { return super.load(model); }
    public com.bumptech.glide.RequestBuilder<T> G(ImageModel model) { return super.load(model); }
    public BaseRequestOptions g(int resourceId) { return super.placeholder(resourceId); }
    public BaseRequestOptions i() { return super.lock(); }
    public BaseRequestOptions j() { return super.centerCrop(); }
    public BaseRequestOptions k() { return super.centerInside(); }
    public BaseRequestOptions l() { return super.circleCrop(); }
    public BaseRequestOptions o() { return super.fitCenter(); }
    public BaseRequestOptions p() { return super.dontAnimate(); }
    public BaseRequestOptions r(Option option, DownsampleStrategy value) { return super.set(option, value); }
    public BaseRequestOptions w() { return super.dontTransform(); }
}

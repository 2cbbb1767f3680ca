// Adapter: Glide's RequestOptions with the letter members of the generated GlideOptions mapped onto the real ones.
package glideapi;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class RequestOptions extends com.bumptech.glide.request.RequestOptions {
    public boolean Q;

    public BaseRequestOptions b() { return super.autoClone(); }
    public BaseRequestOptions c_3() { return super.clone(); }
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

// Adapter: Glide's RequestManager with the letter members of the generated GlideRequests mapped onto the real ones.
package glideapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class RequestManager extends com.bumptech.glide.RequestManager {
    public final Glide D;
    public final Context E;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.D = glide;
        this.E = context;
    }

    public com.bumptech.glide.RequestBuilder<Bitmap> l() { return super.asBitmap(); }
}

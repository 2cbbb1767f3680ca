// Adapter: the invented name for Glide's CustomTarget<Bitmap>; the real callbacks hand on to the code's one-argument forms.
package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

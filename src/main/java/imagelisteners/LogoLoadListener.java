package imagelisteners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows the text label in place of a logo until the logo has loaded: the label is hidden once the
 * image is ready and shown again when the load fails. The player screens keep the label's space
 * (INVISIBLE), the lists give it up (GONE).
 */
public final class LogoLoadListener implements RequestListener<Drawable> {
    public final TextView label;
    public final ImageView image;
    public final Context context;
    public final String coverUri;
    public final boolean isPlayerFragment;

    public LogoLoadListener(TextView label, ImageView image, Context context, String coverUri, boolean isPlayerFragment) {
        this.label = label;
        this.image = image;
        this.context = context;
        this.coverUri = coverUri;
        this.isPlayerFragment = isPlayerFragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (label != null) {
            label.setVisibility(isPlayerFragment ? View.INVISIBLE : View.GONE);
        }
        return false;
    }
}

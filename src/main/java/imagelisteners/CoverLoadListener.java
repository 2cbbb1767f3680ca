package imagelisteners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsanex.radiomobi.R;

import app.util.AppUtils;

/**
 * A loaded cover is shown on a clear background; a cover that fails to load is replaced by the
 * default logo on the theme's imageBackground colour, as for an empty cover.
 */
public final class CoverLoadListener implements RequestListener<Bitmap> {
    public final ImageView imageView;
    public final Context context;

    public CoverLoadListener(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        imageView.setImageResource(R.drawable.default_station_logo);
        imageView.setBackgroundColor(AppUtils.resolveThemeAttribute(context, R.attr.imageBackground));
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setBackgroundColor(Color.TRANSPARENT);
        return false;
    }
}

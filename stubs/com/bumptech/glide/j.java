// Adapter: the invented name for Glide's RequestBuilder<Bitmap>; F is load(String), B is into(Target).
package com.bumptech.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;

public final class j {
    public final RequestBuilder<Bitmap> builder;

    public j(RequestBuilder<Bitmap> builder) {
        this.builder = builder;
    }

    public j F(String url) {
        return new j(builder.load(url));
    }

    public <T extends Target<Bitmap>> T B(T target, j options) {
        return builder.into(target);
    }
}

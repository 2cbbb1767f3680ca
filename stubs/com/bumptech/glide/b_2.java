// Adapter: the invented name for Glide's entry point (Glide.with) as a request manager; l() is asBitmap().
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    public final RequestManager manager;

    public b_2(RequestManager manager) {
        this.manager = manager;
    }

    public static b_2 e(Context context) {
        return new b_2(Glide.with(context));
    }

    public j l() {
        return new j(manager.asBitmap());
    }
}

// Smallest declaration of MediaControllerCompat.MediaControllerImplApi29 (library code no job reaches).
package android.support.v4.media.session;

import android.content.Context;

public class i_2 extends h_2 {
    public i_2(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}

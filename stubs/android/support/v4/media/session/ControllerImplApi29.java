// Smallest declaration of MediaControllerCompat.MediaControllerImplApi29 (library code no job reaches).
package android.support.v4.media.session;

import android.content.Context;

public class ControllerImplApi29 extends ControllerImplApi21 {
    public ControllerImplApi29(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}

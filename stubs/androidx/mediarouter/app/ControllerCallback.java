// Smallest declaration of MediaControllerCompat.Callback (library code no job reaches).
package androidx.mediarouter.app;

import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Handler;

public class ControllerCallback {
    public MediaController.Callback a;
    public Object c;

    public void h(Handler handler) {
    }

    public void g(int what, Object obj, Bundle data) {
    }
}

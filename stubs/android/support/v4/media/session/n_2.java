// Smallest declaration of MediaControllerCompat.TransportControlsApi24 (library code no job reaches).
package android.support.v4.media.session;

import android.media.session.MediaController;

public class n_2 extends l_2 {
    public n_2(MediaController.TransportControls controls) {
        super(controls);
    }
}

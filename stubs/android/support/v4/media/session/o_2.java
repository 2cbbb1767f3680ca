// Smallest declaration of MediaControllerCompat.TransportControlsApi29 (library code no job reaches).
package android.support.v4.media.session;

import android.media.session.MediaController;

public class o_2 extends l_2 {
    public o_2(MediaController.TransportControls controls) {
        super(controls);
    }
}

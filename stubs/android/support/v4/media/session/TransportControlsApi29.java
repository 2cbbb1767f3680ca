// Smallest declaration of MediaControllerCompat.TransportControlsApi29 (library code no job reaches).
package android.support.v4.media.session;

import android.media.session.MediaController;

public class TransportControlsApi29 extends TransportControlsApi21 {
    public TransportControlsApi29(MediaController.TransportControls controls) {
        super(controls);
    }
}

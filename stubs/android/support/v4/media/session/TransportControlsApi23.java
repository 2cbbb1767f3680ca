// Smallest declaration of MediaControllerCompat.TransportControlsApi23 (library code no job reaches).
package android.support.v4.media.session;

import android.media.session.MediaController;

public class TransportControlsApi23 extends TransportControlsApi21 {
    public TransportControlsApi23(MediaController.TransportControls controls) {
        super(controls);
    }
}

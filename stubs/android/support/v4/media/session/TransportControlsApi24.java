// Smallest declaration of MediaControllerCompat.TransportControlsApi24 (library code no job reaches).
package android.support.v4.media.session;

import android.media.session.MediaController;

public class TransportControlsApi24 extends TransportControlsApi21 {
    public TransportControlsApi24(MediaController.TransportControls controls) {
        super(controls);
    }
}

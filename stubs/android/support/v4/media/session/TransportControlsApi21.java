// Smallest declaration of MediaControllerCompat.TransportControlsApi21 (library code no job reaches).
package android.support.v4.media.session;

import android.media.session.MediaController;

public class TransportControlsApi21 {
    public final MediaController.TransportControls controls;

    public TransportControlsApi21(MediaController.TransportControls controls) {
        this.controls = controls;
    }
}

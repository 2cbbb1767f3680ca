// Smallest declaration of MediaControllerCompat.TransportControlsApi23 (library code no job reaches).
package android.support.v4.media.session;

import android.media.session.MediaController;

public class m_2 extends l_2 {
    public m_2(MediaController.TransportControls controls) {
        super(controls);
    }
}

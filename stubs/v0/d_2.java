// Adapter: the invented name for androidx.media's NotificationCompat.MediaStyle; fields F (session token) and E (compact-view actions) are applied when the notification is built.
package v0;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.media.app.NotificationCompat.MediaStyle;

public class d_2 extends MediaStyle {
    public MediaSessionCompat.Token F;
    public int[] E;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        if (F != null) {
            setMediaSession(F);
        }
        if (E != null) {
            setShowActionsInCompactView(E);
        }
        super.apply(builder);
    }
}

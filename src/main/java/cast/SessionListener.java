package cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.melsanex.radiomobi.ui.MainActivity;

/** Remote player callback of the cast session: the player bar and sheets follow the remote state. */
public class SessionListener extends RemoteMediaClient.Callback {
    public final MainActivity activity;
    public final int kind;

    public SessionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStatusUpdated() {
        activity.updateCastState();
    }
}

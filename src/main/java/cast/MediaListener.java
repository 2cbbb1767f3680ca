package cast;

import com.melsanex.radiomobi.ui.MainActivity;

/** The name MainCallbacks gives the cast session's remote player callback (see SessionListener). */
public final class MediaListener extends SessionListener {
    public MediaListener(MainActivity activity, int kind) {
        super(activity, kind);
    }
}

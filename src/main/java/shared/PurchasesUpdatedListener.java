package shared;

import android.os.Handler;
import android.os.Looper;

import app.db.dao.EpisodeDao;
import app.player.ConnectivityCheck;
import app.util.AppUtils;

import com.melsanex.radiomobi.service.RadioService;

/**
 * The player's link back to the service. After a playback error, setPlaybackAllowed checks the
 * connection on a worker thread: a station that answered but cannot be played is skipped when
 * SKIP_TO_NEXT is on, otherwise playback stops with a message.
 */
public final class PurchasesUpdatedListener {
    public final Object service;
    public final EpisodeDao episodeDao;

    public PurchasesUpdatedListener(RadioService service, EpisodeDao episodeDao) {
        this.service = service;
        this.episodeDao = episodeDao;
    }

    public void setPlaybackAllowed(boolean allowed) {
        boolean autoplay = allowed && AppUtils.getPreferences((RadioService) service).getBoolean("SKIP_TO_NEXT", false);
        new Thread(new ConnectivityCheck(episodeDao, autoplay, new Handler(Looper.getMainLooper()))).start();
    }
}

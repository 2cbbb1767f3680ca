/*
 * Checks for an internet connection on whatever thread runs it, then posts a MessageRunnable to
 * the given handler. When online it posts code 1 if autoplay is set and code 2 otherwise. When
 * offline it posts code 3, but only if the app is in the foreground.
 */
package app.player;

import android.os.Handler;

import app.db.dao.EpisodeDao;

import app.util.AppUtils;

import com.melsanex.radiomobi.service.RadioService;

public final class ConnectivityCheck implements Runnable {

    public final boolean autoplay;
    public final Handler handler;
    public final EpisodeDao episodeDao;

    public ConnectivityCheck(EpisodeDao episodeDao, boolean autoplay, Handler handler) {
        this.episodeDao = episodeDao;
        this.autoplay = autoplay;
        this.handler = handler;
    }

    @Override
    public final void run() {
        EpisodeDao serviceRef = this.episodeDao;
        boolean hasInternetConnection = AppUtils.hasInternetConnection(((RadioService) serviceRef.service).getApplicationContext());
        Handler mainHandler = this.handler;
        if (hasInternetConnection) {
            if (this.autoplay) {
                mainHandler.post(new MessageRunnable(serviceRef, 1));
            } else {
                mainHandler.post(new MessageRunnable(serviceRef, 2));
            }
        } else if (AppUtils.isAppInForeground()) {
            mainHandler.post(new MessageRunnable(serviceRef, 3));
        }
    }
}

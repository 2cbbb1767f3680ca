/*
 * Performs a user-facing action chosen by messageCode on the thread of whichever handler runs it.
 * Code 0 toasts bad_station, and code 1 skips to the next item through the media session's
 * transport controls and toasts skipping. Code 2 stops playback and toasts bad_station, and any
 * other value toasts no_connection. ConnectivityCheck posts codes 1, 2 and 3.
 */
package app.player;

import android.content.Context;

import app.db.dao.Dispatcher;
import app.db.dao.EpisodeDao;

import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.service.RadioService;

import ui.effects.ToastWrapper;

public final class MessageRunnable implements Runnable {

    public final int messageCode;
    /**
     * Every branch casts this object's service field to RadioService to reach the context and
     * media session.
     */
    public final EpisodeDao service;

    public MessageRunnable(EpisodeDao episodeDao, int type) {
        this.messageCode = type;
        this.service = episodeDao;
    }

    @Override
    public final void run() {
        Context context;
        EpisodeDao serviceRef = this.service;
        switch (messageCode) {
            case 0:
                ToastWrapper.makeToast(((RadioService) serviceRef.service).getApplicationContext(), R.string.bad_station).show();
                return;
            case 1:
                RadioService radioService = (RadioService) serviceRef.service;
                // Goes through the session controller rather than the player directly, so the skip
                // takes the same route as a skip from a media button.
                radioService.mediaSession.getController().getTransportControls().skipToNext();
                context = radioService.getApplicationContext();
                ToastWrapper.makeToast(context, R.string.skipping).show();
                return;
            case 2:
                RadioService radioService2 = (RadioService) serviceRef.service;
                radioService2.mediaSession.getController().getTransportControls().stop();
                context = radioService2.getApplicationContext();
                ToastWrapper.makeToast(context, R.string.bad_station).show();
                return;
            default:
                ToastWrapper.makeToast(((RadioService) serviceRef.service).getApplicationContext(), R.string.no_connection).show();
                return;
        }
    }
}

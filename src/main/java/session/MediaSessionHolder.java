package session;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.db.dao.Station;
import app.dbtask.RadioTask;
import app.player.FadeTimer;
import app.player.StateListener;
import app.util.AppUtils;

import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.service.RadioService;

import java.util.List;

/**
 * The media session callback of RadioService. Stations are loaded through FadeTimer (at once, or
 * after a short pause when skipping so that quick presses load only the last station), and
 * playback runs in the foreground service.
 */
public final class MediaSessionHolder extends MediaSessionCompat.Callback {
    public final Object service;
    public final int kind;
    public FadeTimer timer;
    public int pendingId = -1;

    public MediaSessionHolder(RadioService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    private RadioService radioService() {
        return (RadioService) service;
    }

    /** Shows the last played station (without playing it) and its favourite state. */
    public void attach() {
        RadioService s = radioService();
        int last = AppUtils.getPreferences(s).getInt("LAST_STATION", -1);
        new RadioTask(new StateListener(this), 21).execute(s.getApplicationContext(), Integer.valueOf(last));
        load(-1, false, 0L);
    }

    /** stationId -1 loads the last played station. */
    public void load(int stationId, boolean play, long delay) {
        if (timer != null) {
            timer.cancel();
        }
        if (stationId != -1) {
            pendingId = stationId;
            // The last played station: the lists highlight it and a later start loads it.
            AppUtils.getPreferences(radioService()).edit().putInt("LAST_STATION", stationId).apply();
        }
        if (play) {
            startForeground();
        }
        timer = new FadeTimer(this, delay, Math.max(delay, 1L), stationId, play);
        timer.start();
    }

    private void startForeground() {
        RadioService s = radioService();
        s.notificationVisible = true;
        ContextCompat.startForegroundService(s, new Intent(s, RadioService.class));
    }

    private int current() {
        RadioService s = radioService();
        return pendingId != -1 ? pendingId : s.currentStation != null ? s.currentStation.getId() : -1;
    }

    /** Plays the first station of a search result. */
    public void updateItems(List items) {
        if (items != null && !items.isEmpty()) {
            Object first = items.get(0);
            load(first instanceof Station ? ((Station) first).getId() : ((Number) first).intValue(), true, 0L);
        }
    }

    @Override
    public void onPlay() {
        RadioService s = radioService();
        if (s.currentMetadata != null) {
            startForeground();
            s.player.onMetadataChanged(s.currentMetadata, s.currentMetadata);
        } else {
            load(-1, true, 0L);
        }
    }

    @Override
    public void onPause() {
        radioService().player.fadeOut(false);
    }

    @Override
    public void onStop() {
        RadioService s = radioService();
        s.notificationVisible = false;
        s.player.fadeOut(false);
        s.stopForeground(true);
        s.stopSelf();
    }

    @Override
    public void onSkipToNext() {
        skip(true);
    }

    @Override
    public void onSkipToPrevious() {
        skip(false);
    }

    /**
     * PREV_NEXT_BEHAVIOUR 0 steps through the stations list (NEXT_STATION / PREV_STATION), 1 through the
     * favourites, 2 (the default) through the list the station was played from. Empty favourites fall back to
     * the stations list; with no neighbour there either nothing happens.
     */
    private void skip(boolean next) {
        SharedPreferences preferences = AppUtils.getPreferences(radioService());
        int behaviour = preferences.getInt("PREV_NEXT_BEHAVIOUR", 2);
        int id = -1;
        if (behaviour == 1 || behaviour == 2 && App.getInstance().navigateListFavorite) {
            id = next ? RadioService.getNextItem(current()) : RadioService.getPreviousItem(current());
        }
        if (id == -1) {
            id = preferences.getInt(next ? "NEXT_STATION" : "PREV_STATION", -1);
        }
        if (id != -1) {
            load(id, true, 300L);
        }
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        load(Integer.parseInt(mediaId), true, 0L);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        if (TextUtils.isEmpty(query)) {
            onPlay();
        } else {
            new RadioTask(new StateListener(this), 23).execute(radioService().getApplicationContext(), query, Boolean.FALSE);
        }
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        RadioService s = radioService();
        switch (action) {
            case "ACTION_JUST_PLAY_ITEM":
                load(extras.getInt("STATION_ID", -1), extras.getBoolean("START_PLAY"), 0L);
                break;
            case "GET_ALBUM_ART_AND_SET_METADATA":
                if (extras.getBoolean("SEARCH_TRACK")) {
                    s.updateTrackMetadata(extras.getString("TITLE", ""), extras.getBoolean("FINISH_SEARCH"), true);
                } else {
                    s.updateNowPlaying(extras.getString("TITLE", ""), "");
                }
                break;
            case "PREPARE_NOTIFICATION":
            case "NEW_NOTIFICATION":
                s.updateMetadata(extras.getString("TITLE"), extras.getString("COVER_IMAGE"));
                break;
            default:
                break;
        }
    }
}

/*
 * A CountDownTimer that uses only its finish: onTick does nothing. When it finishes, it resets the
 * service's maxItems to 100 and resolves the station index. It then starts a RadioTask whose
 * StationLoadCallback loads that station and, when autoPlay is set, may start playback.
 */
package app.player;

import android.os.CountDownTimer;

import app.dbtask.RadioTask;

import app.util.AppUtils;

import session.MediaSessionHolder;

import com.melsanex.radiomobi.service.RadioService;

public final class FadeTimer extends CountDownTimer {

    public final boolean autoPlay;
    public final MediaSessionHolder host;
    public final int stationIndex;

    public FadeTimer(MediaSessionHolder host, long millisInFuture, long countDownInterval, int stationIndex, boolean autoPlay) {
        super(millisInFuture, countDownInterval);
        this.host = host;
        this.stationIndex = stationIndex;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void onFinish() {
        MediaSessionHolder host = this.host;
        RadioService service = (RadioService) host.service;
        service.maxItems = 100;
        int stationIndex = this.stationIndex;
        // Fall back to the last played station
        if (stationIndex == -1) {
            stationIndex = AppUtils.getPreferences(service.getApplicationContext()).getInt("LAST_STATION", -1);
        }
        // If the index passed in and the LAST_STATION preference are both -1, no station is
        // loaded.
        if (stationIndex != -1) {
            new RadioTask(new StationLoadCallback(this, this.autoPlay, stationIndex), 18).execute(new Object[]{((RadioService) host.service).getApplicationContext(), Integer.valueOf(stationIndex)});
        }
    }

    @Override
    public final void onTick(long j) {
    }
}

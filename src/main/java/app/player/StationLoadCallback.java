/*
 * Receives station lookups that FadeTimer starts, along with the lookups it chains itself. When a
 * station is found, it is stored on the service and metadata is built from the capitalised name
 * and the favicon. With fromStart set and current metadata present, both are handed to
 * player.onMetadataChanged, which may start playback. When a lookup finds nothing, another
 * RadioTask is chained for the same index. onStationLoaded chains one with a PlaybackCallback and
 * code 10, and onPair chains one with a new StationLoadCallback and code 6.
 */
package app.player;

import android.support.v4.media.MediaMetadataCompat;
import android.util.Pair;

import app.dbtask.PairCallback;
import app.dbtask.RadioTask;
import app.dbtask.StationCallback;

import app.db.dao.Station;

import app.util.AppUtils;

import com.melsanex.radiomobi.service.RadioService;
import com.melsanex.radiomobi.ui.PlaybackCallback;

public final class StationLoadCallback implements PairCallback, StationCallback {

    public final FadeTimer parent;
    public final boolean fromStart;

    public final int stationIndex;

    public StationLoadCallback(FadeTimer parent, boolean fromStart, int stationIndex) {
        this.parent = parent;
        this.fromStart = fromStart;
        this.stationIndex = stationIndex;
    }

    @Override
    public final void onStationLoaded(Station currentStation) {
        FadeTimer timer = this.parent;
        RadioService service = (RadioService) timer.host.service;
        // Assigned before the null check, so a failed lookup also clears the previous station.
        service.currentStation = currentStation;
        boolean fromStart = this.fromStart;
        if (currentStation != null) {
            MediaMetadataCompat newMetadata = service.updateMetadata(String.valueOf(AppUtils.capitalizeWords(service.currentStation.getName())), service.currentStation.getFavicon());
            MediaMetadataCompat currentMetadata = service.currentMetadata;
            // onMetadataChanged reads previous's description, so it is called only when current
            // metadata exists.
            if (currentMetadata != null && fromStart) {
                service.player.onMetadataChanged(currentMetadata, newMetadata);
                return;
            }
            return;
        }
        new RadioTask(new PlaybackCallback(timer, fromStart), 10).execute(new Object[]{service.getApplicationContext(), Integer.valueOf(this.stationIndex)});
    }

    @Override
    public final void onPair(Pair pair) {
        FadeTimer timer = this.parent;
        RadioService service = (RadioService) timer.host.service;
        // Only pair.first, the station, is used here.
        service.currentStation = (Station) pair.first;
        boolean fromStart = this.fromStart;
        MediaMetadataCompat newMetadata = null;
        if (service.currentStation != null) {
            newMetadata = service.updateMetadata(String.valueOf(AppUtils.capitalizeWords(service.currentStation.getName())), service.currentStation.getFavicon());
        } else {
            new RadioTask(new StationLoadCallback(timer, fromStart, this.stationIndex), 6).execute(new Object[]{service.getApplicationContext(), Integer.valueOf(this.stationIndex)});
        }
        // Unlike onStationLoaded, this also runs after a null station. It passes a null
        // newMetadata, which onMetadataChanged treats as a change of media id.
        MediaMetadataCompat currentMetadata = service.currentMetadata;
        if (currentMetadata != null && fromStart) {
            service.player.onMetadataChanged(currentMetadata, newMetadata);
        }
    }
}

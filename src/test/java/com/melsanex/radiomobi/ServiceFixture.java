package com.melsanex.radiomobi;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.cast.framework.CastContext;
import com.melsanex.radiomobi.service.RadioService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;

import app.dbtask.StationActionTask;
import standin.RadioServer;

import static org.robolectric.Shadows.shadowOf;

/** What the service tests share: a fresh process's state, the bundled data, the service as Android starts it. */
final class ServiceFixture {
    /** Bundled stations used by the tests (their station ids). */
    static final int ALPHA = 100000001, BRAVO = 100000002, COAST = 100000003;

    /**
     * Server, decoder, a fresh database holding the splash screen's import, the flags a new process starts with,
     * then RadioService created and bound as the system does.
     */
    static RadioService start(int... favorites) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            RadioServer.start(app);
        } catch (BindException e) {
            // another run already serves the same data
        }
        HostAudio.installDecoder();
        DbFixture.reset();
        DbFixture.importBundledData(app);
        for (int id : favorites) {
            // the station's star: StationActionTask 1 adds it to the favourites
            DbFixture.bg(() -> new StationActionTask(1, app, id).doInBackground());
        }
        App.mainActivity = null;
        App.paused = true;
        App.nightMode = false;
        App.playbackHistory.clear();
        CastContext.getSharedInstance(app).getSessionManager().endCurrentSession(true);
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    static MediaControllerCompat controller(RadioService service) {
        return new MediaControllerCompat(RuntimeEnvironment.getApplication(), service.mediaSession.getSessionToken());
    }

    /** The app's play request (AppUtils.playStation) for a station. */
    static void send(MediaControllerCompat controller, int stationId, boolean play) {
        Bundle extras = new Bundle();
        extras.putInt("STATION_ID", stationId);
        extras.putBoolean("START_PLAY", play);
        controller.getTransportControls().sendCustomAction("ACTION_JUST_PLAY_ITEM", extras);
    }

    /** Plays the station and waits until the stream plays. */
    static void play(MediaControllerCompat controller, int stationId) throws InterruptedException {
        send(controller, stationId, true);
        playing(controller, stationId);
    }

    /** Waits until the station's stream plays. */
    static void playing(MediaControllerCompat controller, int stationId) throws InterruptedException {
        AppHost.until(() -> state(controller) == 3 && meta(controller, MediaMetadataCompat.METADATA_KEY_MEDIA_URI).endsWith("/" + stationId), 20000);
    }

    static int state(MediaControllerCompat controller) {
        return controller.getPlaybackState() == null ? -1 : controller.getPlaybackState().getState();
    }

    static String meta(MediaControllerCompat controller, String key) {
        MediaMetadataCompat metadata = controller.getMetadata();
        String value = metadata == null ? null : metadata.getString(key);
        return value == null ? "" : value;
    }

    /** Ends the test's playback: the player lets go of its stream. */
    static void end(RadioService service) {
        service.player.reset();
    }
}

/*
 * Drives the real activity through AppHost. The test waits for the splash fragment to go and
 * starts local playback with the play button. It then opens a cast session and compares the media
 * info sent to the receiver with the controller's metadata. Last, it checks that local playback
 * stays off, both after the hand-off and after pressing play again. Each wait polls with a limit
 * of 20000 passed to AppHost.until.
 */
package com.melsanex.radiomobi;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Cast hand-off (AppUtils.loadCastMedia) and the play button while casting (AppUtils.togglePlayback with
 * canUseCastSession): the station goes to the receiver, and local playback stays off while the receiver plays.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsCastTest {
    @Test
    public void castingLoadsThePlayingStationOnTheReceiverAndKeepsLocalPlaybackOff() throws Exception {
        MainActivity activity = AppHost.launch();
        AppHost.until(() -> activity.getSupportFragmentManager().findFragmentByTag("splashFragment") == null, 20000);
        activity.findViewById(R.id.play_button).performClick();
        AppHost.until(() -> state(activity) == PlaybackStateCompat.STATE_PLAYING, 20000);
        // The playing station's description is captured before casting, because every receiver
        // field below is compared with it.
        MediaDescriptionCompat playing = activity.mediaBrowserHelper.controller.getMetadata().getDescription();

        // a receiver is chosen in the cast dialog
        CastSession session = new CastSession();
        CastContext.getSharedInstance(activity).getSessionManager().startSession(session);
        // Polls until the remote client holds media info, which shows that the hand-off loaded
        // something on the receiver.
        AppHost.until(() -> session.getRemoteMediaClient().getMediaInfo() != null, 20000);
        MediaInfo media = session.getRemoteMediaClient().getMediaInfo();
        assertEquals(String.valueOf(playing.getMediaUri()), media.getContentId());
        assertEquals(String.valueOf(playing.getMediaUri()), media.getContentUrl());
        // The stream goes out as buffered and typed as a music track. Its title, subtitle (as
        // album artist) and icon URI must carry over unchanged.
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.getStreamType());
        MediaMetadata metadata = media.getMetadata();
        assertEquals(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK, metadata.getMediaType());
        assertEquals(String.valueOf(playing.getTitle()), metadata.getString(MediaMetadata.KEY_TITLE));
        assertEquals(String.valueOf(playing.getSubtitle()), metadata.getString(MediaMetadata.KEY_ALBUM_ARTIST));
        assertEquals(playing.getIconUri(), metadata.getImages().get(0).getUrl());
        // it was playing here, so the receiver plays on and local playback stops
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, session.getRemoteMediaClient().getPlayerState());
        // Once the receiver plays, local state must leave STATE_PLAYING; any other value passes,
        // including -1 when there is no controller.
        AppHost.until(() -> state(activity) != PlaybackStateCompat.STATE_PLAYING, 20000);

        // the play button does not start local playback while the receiver plays
        activity.findViewById(R.id.play_button).performClick();
        AppHost.run(2000);
        // After the app runs for a while, playing and buffering both count as local playback, so
        // the click must have started neither.
        assertEquals(false, state(activity) == PlaybackStateCompat.STATE_PLAYING || state(activity) == PlaybackStateCompat.STATE_BUFFERING);
    }

    static int state(MainActivity activity) {
        MediaControllerCompat controller = activity.mediaBrowserHelper.controller;
        // -1 stands for "no controller or no playback state yet". It is not a PlaybackStateCompat
        // state, so waits for STATE_PLAYING keep polling.
        return controller == null || controller.getPlaybackState() == null ? -1 : controller.getPlaybackState().getState();
    }
}

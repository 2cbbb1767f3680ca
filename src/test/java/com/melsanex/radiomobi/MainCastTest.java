/*
 * Starts playback on the main screen, then drives the Cast framework's session manager. The first
 * checks are that the playing stream is handed to the receiver, and returns to the phone when the
 * session ends. The activity keeps remoteMediaClient in step with the session, the local player
 * pauses while casting, and the play button's icon follows the receiver's player state. The last
 * steps destroy the activity and start a session again, to check that the activity no longer
 * reacts.
 */
package com.melsanex.radiomobi;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melsanex.radiomobi.MainFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Casting: the playing station moves to the receiver and back to the phone when the session ends. */
@RunWith(RobolectricTestRunner.class)
public class MainCastTest {
    @Before
    public void setUp() {
        fresh();
    }

    /**
     * Reads the drawable resource the play button's current image was created from, via
     * Robolectric's shadow, so icon checks compare resource ids rather than drawable instances.
     */
    int icon(MainActivity a) {
        return shadowOf(a.playButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playingStationMovesToTheReceiverAndComesBackWhenTheSessionEnds() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.play_button).performClick();
        // Waits for both a playing state and metadata, since the stream URI read next comes from
        // that metadata.
        AppHost.until(() -> state(a) == PlaybackStateCompat.STATE_PLAYING && a.mediaMetadata != null, 20000);
        String stream = a.mediaMetadata.getDescription().getMediaUri().toString();

        CastSession session = new CastSession();
        a.castContext.getSessionManager().startSession(session);
        RemoteMediaClient remote = session.getRemoteMediaClient();
        // Starting a session hands the session's client to the activity, and App.paused is still
        // false at this point.
        assertSame(remote, a.remoteMediaClient);
        assertFalse(App.paused);
        // The receiver gets the same stream URI as its content id and the station name as its
        // title.
        assertEquals(stream, remote.getMediaInfo().getContentId());
        assertEquals("Radio Island", remote.getMediaInfo().getMetadata().getString("com.google.android.gms.cast.metadata.TITLE"));
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, remote.getPlayerState());
        // Once the stream is cast, the phone's own controller reports paused.
        AppHost.until(() -> state(a) == PlaybackStateCompat.STATE_PAUSED, 20000);
        // the bar shows the receiver's state, not the phone's
        assertEquals(R.drawable.ic_pause, icon(a));
        // Pausing and playing on the receiver flips the icon with no wait, and the progress bar is
        // invisible while the receiver is paused.
        remote.pause();
        assertEquals(R.drawable.ic_play, icon(a));
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        remote.play();
        assertEquals(R.drawable.ic_pause, icon(a));

        // Ending the session clears the client and sets App.paused, after which local playback
        // resumes.
        a.castContext.getSessionManager().endCurrentSession(true);
        assertNull(a.remoteMediaClient);
        assertTrue(App.paused);
        AppHost.until(() -> state(a) == PlaybackStateCompat.STATE_PLAYING, 20000);

        // a destroyed screen hears no more from the cast context
        AppHost.controller.pause().stop().destroy();
        a.castContext.getSessionManager().startSession(new CastSession());
        assertNull(a.remoteMediaClient);
        a.castContext.getSessionManager().endCurrentSession(true);
    }
}

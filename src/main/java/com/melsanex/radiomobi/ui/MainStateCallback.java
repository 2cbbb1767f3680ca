/*
 * Mirrors media-controller callbacks on MainActivity's player bar. Playback state sets the
 * play/pause icon and the loading bar. Metadata stores itself, the station id and the title and
 * subtitle in the activity's fields, then updates the texts, marquees and artwork. An ICY session
 * event replaces only the song line. Metadata and ICY events both write currentSongTitle, so
 * whichever arrives last decides it.
 */
package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.melsanex.radiomobi.R;

/**
 * Keeps the player bar in step with the playback service: play/pause icon and loading bar from the
 * state, station name, song, logo and the activity's current-station fields from the metadata.
 */
public final class MainStateCallback extends MediaControllerCompat.Callback {
    public final MainActivity activity;

    public MainStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // While a cast session plays, the remote player's state is shown instead (updateCastState).
        if (state == null || activity.remoteMediaClient != null) {
            return;
        }
        int playbackState = state.getState();
        // Buffering and connecting count as loading and show the pause icon, as playing does. For
        // example, STATE_BUFFERING shows pause with the bar visible, and STATE_PAUSED shows play
        // with the bar hidden.
        boolean loading = playbackState == PlaybackStateCompat.STATE_BUFFERING || playbackState == PlaybackStateCompat.STATE_CONNECTING;
        activity.playButton.setImageResource(playbackState == PlaybackStateCompat.STATE_PLAYING || loading ? R.drawable.ic_pause : R.drawable.ic_play);
        activity.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        activity.mediaMetadata = metadata;
        String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // A missing media id keeps the previous selectedStation. A present id must be a decimal
        // string for Integer.parseInt.
        if (id != null) {
            activity.selectedStation = Integer.parseInt(id);
        }
        CharSequence title = metadata.getDescription().getTitle();
        CharSequence subtitle = metadata.getDescription().getSubtitle();
        activity.pendingLabel = title;
        activity.pendingSubtitle = subtitle == null ? null : subtitle.toString();
        activity.currentSongTitle = activity.pendingSubtitle;
        activity.titleText.setText(title);
        activity.subtitleText.setText(subtitle);
        // Clearing selection stops any running marquee before the two timers, kinds 1 and 0, are
        // started.
        activity.titleText.setSelected(false);
        activity.subtitleText.setSelected(false);
        new MarqueeDelayTimer(new MarqueeHolder(activity), 1).start();
        new MarqueeDelayTimer(new MarqueeHolder(activity), 0).start();
        activity.updateArtwork(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI));
    }

    @Override
    public void onSessionEvent(String event, Bundle extras) {
        // The constant is compared first, so a null event is ignored. A null or empty stream title
        // keeps the subtitle taken from the metadata.
        if ("ICY_METADATA_RECEIVED".equals(event) && extras != null) {
            String song = extras.getString("ICY_STREAM_TITLE");
            if (song != null && !song.isEmpty()) {
                activity.currentSongTitle = song;
                activity.subtitleText.setText(song);
            }
        }
    }
}

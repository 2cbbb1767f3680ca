/*
 * Forwards media controller updates to one of two fragments, chosen by kind: 0 drives a
 * ListSheetFragment and any other value drives a ListFragment. Playback state changes set the play
 * icon and the loading bar. Metadata changes, handled only for kind 0, switch the sheet to a new
 * station. Session events apply ICY stream data, but only while the fragment's station is the one
 * selected in MainActivity. The target must have the type its kind expects, because each branch
 * casts it.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import callback.FragmentHolder;
import app.dbtask.RadioTask;
import app.util.AppUtils;

import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;

/**
 * MediaControllerCallback
 *
 * Description:
 * Receives media controller updates (metadata, playback state and session events) and issues corresponding updates to the user interface.
 */
public final class MediaControllerCallback extends MediaControllerCompat.Callback {
    public final ExpandedPlayerFragment target;
    /**
     * Use 0 for ListSheetFragment targets and any other value for ListFragment targets.
     */
    public final int kind;

    public MediaControllerCallback(ExpandedPlayerFragment target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        switch (this.kind) {
            case 0:
                // A null state is ignored and leaves the icon as it was.
                if (playbackStateCompat != null) {
                    ListSheetFragment fragment = (ListSheetFragment) this.target;
                    int state = playbackStateCompat.getState();
                    // Playing gets one icon with the loader hidden. Buffering or connecting get the
                    // other icon with the loader shown. Any other state gets that other icon with
                    // the loader hidden.
                    if (state == PlaybackStateCompat.STATE_PLAYING) {
                        fragment.playPauseImage.setImageResource(R.drawable.ic_pause_white);
                        fragment.loadingBar.setVisibility(View.INVISIBLE);
                    } else if (state == PlaybackStateCompat.STATE_CONNECTING || state == PlaybackStateCompat.STATE_BUFFERING) {
                        fragment.playPauseImage.setImageResource(R.drawable.ic_play_white);
                        fragment.loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        fragment.playPauseImage.setImageResource(R.drawable.ic_play_white);
                        fragment.loadingBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                break;
            default:
                if (playbackStateCompat != null) {
                    ListFragment fragment = (ListFragment) this.target;
                    int state = playbackStateCompat.getState();
                    // This is the same state mapping as kind 0, applied to the ListFragment's own
                    // button, icons and progress bar.
                    if (state == PlaybackStateCompat.STATE_PLAYING) {
                        fragment.playButton.setImageResource(R.drawable.ic_pause_circle);
                        fragment.progressBar.setVisibility(View.INVISIBLE);
                    } else if (state == PlaybackStateCompat.STATE_CONNECTING || state == PlaybackStateCompat.STATE_BUFFERING) {
                        fragment.playButton.setImageResource(R.drawable.ic_play_circle);
                        fragment.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        fragment.playButton.setImageResource(R.drawable.ic_play_circle);
                        fragment.progressBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        String displayIconUri;
        // Only kind 0 reacts, so a ListFragment target ignores metadata changes.
        switch (this.kind) {
            case 0:
                if (mediaMetadataCompat != null) {
                    // String.valueOf turns a null title into the text "null".
                    String stationName = String.valueOf(mediaMetadataCompat.getDescription().getTitle());
                    ListSheetFragment fragment = (ListSheetFragment) this.target;
                    fragment.stationName = stationName;
                    fragment.stationNameView.setText(stationName);
                    fragment.countryView.setText(mediaMetadataCompat.getDescription().getSubtitle());
                    // A new station starts with no song: the title is cleared, the status text is
                    // hidden, the song button is reset and the song info is hidden.
                    fragment.songTitle = "";
                    fragment.songTitleView.setText(fragment.songTitle);
                    fragment.statusTextView.setVisibility(View.INVISIBLE);
                    fragment.songInfoButton.setImageResource(R.drawable.ic_song_favorite_border);
                    fragment.setSongInfoVisible(false);
                    // MEDIA_ID must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    fragment.stationId = Integer.parseInt(mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID"));
                    displayIconUri = mediaMetadataCompat.getString("android.media.metadata.DISPLAY_ICON_URI");
                    AppUtils.loadCoverImage(fragment.hostActivity, displayIconUri, fragment.coverImage, fragment.requestOptions);
                    // stationId is set above, so the background RadioTask runs for the new
                    // station. It receives the application context rather than the activity.
                    new RadioTask(new FragmentHolder(this, 11), 18).execute(fragment.hostActivity.getApplicationContext(), fragment.stationId);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onSessionEvent(String event, Bundle bundle) {
        switch (this.kind) {
            case 0: {
                ListSheetFragment fragment = (ListSheetFragment) this.target;
                AppCompatActivity hostActivity = fragment.hostActivity;
                // Events for a station other than the selected one, and events without extras, are
                // dropped.
                if (((MainActivity) hostActivity).selectedStation != fragment.stationId || bundle == null) {
                    return;
                }
                String icyStreamTitle = bundle.getString("ICY_STREAM_TITLE");
                String icyStreamGenre = bundle.getString("ICY_STREAM_GENRE");
                String icyStreamBitrate = bundle.getString("ICY_STREAM_BITRATE");
                String discCoverUri = bundle.getString("DISC_COVER_URI");
                if (Objects.equals(event, "ICY_HEADER_RECEIVED")) {
                    // The bitrate is shown only when it is non-blank and not "0". A usable genre
                    // then replaces it, since both write to the same view. For example, name "Jazz
                    // FM", bitrate "128" and genre "jazz" end as "Jazz FM ~ jazz". With genre
                    // "genre" the text stays "Jazz FM ~ 128" followed by the R.string.answers
                    // text.
                    if (icyStreamBitrate != null && !icyStreamBitrate.trim().equals("0") && !icyStreamBitrate.trim().equals("")) {
                        fragment.stationNameView.setText(fragment.stationName + " ~ " + icyStreamBitrate + fragment.getString(R.string.answers));
                    }
                    // After trimming, the literal texts "null" and "genre" count as no genre.
                    if (icyStreamGenre != null && !icyStreamGenre.trim().equals("null") && !icyStreamGenre.trim().equals("genre") && !icyStreamGenre.trim().equals("")) {
                        fragment.stationNameView.setText(fragment.stationName + " ~ " + icyStreamGenre);
                    }
                }
                if (Objects.equals(event, "ICY_METADATA_RECEIVED")) {
                    // An empty stream title keeps the current song text.
                    if (icyStreamTitle != null && !icyStreamTitle.isEmpty()) {
                        fragment.songTitle = icyStreamTitle;
                        fragment.songTitleView.setText(icyStreamTitle);
                        fragment.setSongInfoVisible(true);
                    }
                    // Without a disc cover the status text is hidden. With one, loadImageInto
                    // receives the status text and the cover view.
                    if (discCoverUri == null || discCoverUri.isEmpty()) {
                        fragment.statusTextView.setVisibility(View.INVISIBLE);
                    } else {
                        AppUtils.loadImageInto(fragment.hostActivity, discCoverUri, fragment.statusTextView, fragment.coverImage, fragment.requestOptions, true);
                    }
                    // The marquee is stopped and the refresh timer is cancelled before it is
                    // started, so any running countdown begins again from the start.
                    fragment.songTitleView.setSelected(false);
                    fragment.refreshTimer.cancel();
                    fragment.refreshTimer.start();
                    break;
                }
                break;
            }
            default: {
                // This branch does not check the event name, so any event carrying a title or
                // cover updates the ListFragment.
                ListFragment fragment = (ListFragment) this.target;
                AppCompatActivity appCompatActivity = fragment.activity;
                if (((MainActivity) appCompatActivity).selectedStation != fragment.stationId || bundle == null) {
                    return;
                }
                String icyStreamTitle = bundle.getString("ICY_STREAM_TITLE");
                String discCoverUri = bundle.getString("DISC_COVER_URI");
                // An empty title leaves the current title and the card's visibility unchanged.
                if (icyStreamTitle != null && !icyStreamTitle.isEmpty()) {
                    fragment.titleView.setText(icyStreamTitle);
                    fragment.titleCard.setVisibility(View.VISIBLE);
                }
                if (discCoverUri != null && !discCoverUri.isEmpty()) {
                    AppUtils.loadImageInto(fragment.activity, discCoverUri, fragment.coverLabel, fragment.coverImage, null, true);
                }
                // The marquee is stopped here, and tapping the title starts it again.
                fragment.titleView.setSelected(false);
                break;
            }
        }
    }
}

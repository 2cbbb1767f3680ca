/*
 * Receives ExoPlayer events and passes what matters to a HeadsetUnplugController and, through it,
 * to the RadioService. ICY headers become a media session event, new ICY titles update the cover
 * or notification, and entering the ready state while playWhenReady is set bumps play counters and
 * may start a station refresh. A video track triggers a skip to the next item. Playback stops on
 * ended, on a state value of 5, on a null error, and on any error cause other than a bad response
 * code or unrecognized input. The controller's lastStreamTitle is shared state: headers and track
 * changes clear it and each new title sets it, so repeats are ignored.
 */
package app.player;

import android.support.v4.media.session.PlaybackStateCompat;
import android.os.Bundle;

import app.db.dao.Dispatcher;
import app.db.dao.Station;
import app.dbtask.RefreshStationTask;
import app.util.AppUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.melsanex.radiomobi.service.RadioService;

import shared.PurchasesUpdatedListener;

import java.util.List;

public final class PlayerEventListener implements Player.Listener {

    /**
     * Supplies all shared state used here: preferences, dispatcher, player holder, service
     * listener, counters and the last stream title.
     */
    private final HeadsetUnplugController controller;

    public PlayerEventListener(HeadsetUnplugController controller) {
        this.controller = controller;
    }

    @Override
    public void onCues(CueGroup cueGroup) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            final Metadata.Entry entry = metadata.get(i);
            // A header entry clears lastStreamTitle so the next title is shown even if it matches
            // the one before. Null header fields are sent as the text null.
            if (entry instanceof IcyHeaders) {
                controller.lastStreamTitle = "";
                PurchasesUpdatedListener listener = controller.listener;
                IcyHeaders icyHeaders = (IcyHeaders) entry;
                RadioService service = (RadioService) listener.service;
                Bundle bundle = new Bundle();
                bundle.putString("ICY_STREAM_NAME", String.valueOf(icyHeaders.name));
                bundle.putString("ICY_STREAM_GENRE", String.valueOf(icyHeaders.genre));
                bundle.putString("ICY_STREAM_URL", String.valueOf(icyHeaders.url));
                bundle.putString("ICY_STREAM_BITRATE", String.valueOf(icyHeaders.bitrate));
                // A failure to send the session event is printed and swallowed, so the remaining
                // entries are still processed.
                try {
                    service.mediaSession.sendSessionEvent("ICY_HEADER_RECEIVED", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!(entry instanceof IcyInfo)) {
                continue;
            }
            IcyInfo icyInfo = (IcyInfo) entry;
            final String value = icyInfo.title;
            // Null titles and a repeat of the last title are skipped, so metadata sent again for
            // the same song does not redraw the cover.
            if (value == null || value.equals(controller.lastStreamTitle)) {
                continue;
            }
            PurchasesUpdatedListener listener = controller.listener;
            // titles shorter than 10 characters leave cover and notification unchanged
            if (value.length() >= 10) {
                RadioService service = (RadioService) listener.service;
                // Records the media id the session currently shows before the cover or
                // notification changes.
                service.currentMediaId = service.mediaSession.getController().getMetadata().getDescription().getMediaId();
                // Cover images stay on unless the SHOW_COVER_IMAGE preference is false. With
                // covers off, nothing is updated when there is no current station.
                if (AppUtils.getPreferences(service.getApplicationContext()).getBoolean("SHOW_COVER_IMAGE", true)) {
                    service.updateCover(value, true, true);
                } else {
                    Station station = service.currentStation;
                    if (station != null) {
                        service.updateNotification(value, station.getName());
                        service.updateMetadata(value, station.getFavicon());
                    }
                }
            }
            // The title is remembered even when it was too short to show, so a title such as News
            // sent twice causes no update either time.
            controller.lastStreamTitle = value;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering is reported regardless of playWhenReady, while playing needs both the ready
        // state and playWhenReady.
        if (playbackState == Player.STATE_BUFFERING)
            controller.setPlaybackState(PlaybackStateCompat.STATE_BUFFERING);
        if (playbackState == Player.STATE_READY && playWhenReady) {
            controller.setPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            // Each start of playing in state 3 (not a pause while ready) increments both the total
            // and the session counters.
            // sessionPlayCount mirrors the session value.
            int tot_play_count = controller.prefs.getInt("PLAY_COUNT", 0);
            controller.prefs.edit().putInt("PLAY_COUNT", tot_play_count + 1).apply();

            int play_count = controller.prefs.getInt("SESSION_PLAY_COUNT", 0);
            controller.prefs.edit().putInt("SESSION_PLAY_COUNT", play_count + 1).apply();
            controller.sessionPlayCount = play_count + 1;
            // The stream id comes from the dispatcher as a string. A null id skips the refresh,
            // and a non-numeric one makes parseInt throw out of this callback.
            String streamID = controller.dispatcher.requestToken().id;

            if (streamID != null) {
                int _id = Integer.parseInt(streamID);
                new RefreshStationTask(controller.context, _id).execute();
                controller.isRefreshing = false;
                // retryCount drops by one per successful start but never below zero; for example,
                // 2 becomes 1.
                if (controller.retryCount > 0) controller.retryCount--;
            }

        }
        if (playbackState == Player.STATE_ENDED)
            controller.stopPlayback();

    }

    /** ExoPlayer puts the ICY response headers on the track format, so they are handed on from here. */
    @Override
    public void onTracksChanged(Tracks tracks) {
        // Track groups are checked first, so a video skip is requested before any header found on
        // a track format reaches onMetadata.
        onTrackGroupsChanged(tracks);
        for (Tracks.Group group : tracks.getGroups()) {
            for (int i = 0; i < group.length; i++) {
                Format format = group.getTrackFormat(i);
                // The null test is part of the loop condition, so formats without metadata are
                // passed over.
                for (int j = 0; format.metadata != null && j < format.metadata.length(); j++) {
                    if (format.metadata.get(j) instanceof IcyHeaders) {
                        // Each header is wrapped alone in a new Metadata, so onMetadata runs its
                        // header branch once per header.
                        onMetadata(new Metadata(format.metadata.get(j)));
                    }
                }
            }
        }
    }

    /**
     * Called from onTracksChanged. It clears the last title first, even when there are no groups.
     */
    public void onTrackGroupsChanged(Tracks tracks) {
        controller.lastStreamTitle = "";
        if (tracks.getGroups().isEmpty()) return;
        for (int i = 0; i < tracks.getGroups().size(); ++i) {
            // skipToNext runs once per change, at the first format whose MIME type contains
            // "video".
            for (int j = 0; j < tracks.getGroups().get(i).length; ++j) {
                // Formats without a sample MIME type are passed over.
                String sampleMimetype = tracks.getGroups().get(i).getTrackFormat(j).sampleMimeType;
                // video tracks are skipped
                if (sampleMimetype != null && sampleMimetype.contains("video")) {
                    ((RadioService) controller.playerHolder.service).mediaSession.getController()
                            .getTransportControls().skipToNext();
                    return;
                }
            }
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Only a state value of 5 stops playback here; this callback ignores every other value.
        if (playbackState == 5) {
            controller.stopPlayback();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }


    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // react to an error that occurs during playback
        if (error == null) {
            // A null error stops playback without inspecting any cause.
            controller.stopPlayback();
            return;
        }

        // playbackAllowed stays true only for response-code and unrecognized-format causes. Those allow
        // playback and skip stopPlayback; every other cause stops playback.
        boolean playbackAllowed = false;
        try {
            // InvalidResponseCodeException extends HttpDataSourceException, so it has to be tested
            // first. Otherwise a bad response code would count as a general HTTP failure and stop
            // playback.
            if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
                playbackAllowed = true;
                controller.playerHolder.setPlaybackAllowed(true);
            } else if (error.getCause() instanceof HttpDataSource.HttpDataSourceException) {
                controller.playerHolder.setPlaybackAllowed(false);
            } else if (error.getCause() instanceof UnrecognizedInputFormatException) {
                playbackAllowed = true;
                controller.playerHolder.setPlaybackAllowed(true);
            } else if (error.getCause() instanceof BehindLiveWindowException) {
                // playback permission is left unchanged
            } else {
                controller.playerHolder.setPlaybackAllowed(false);
            }
        } catch (Exception ae) {
            error.printStackTrace();
        }
        if (!playbackAllowed) {
            controller.stopPlayback();

        }
        // Every non-null error is printed, whether or not playback was stopped.
        error.printStackTrace();

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    public void onCueSet(subtitle.Cues cues) {

    }

    @Override
    public void onCues(List<Cue> list) {

    }
}

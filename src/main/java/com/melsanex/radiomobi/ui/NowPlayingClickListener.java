/*
 * Serves every tap on the now-playing sheet of a ListSheetFragment, and action picks the control.
 * Each branch reads fragment state, such as the station id, song title, media holder or volume
 * seek bar. It then hands the work to MainActivity, AppUtils, FavoriteHelpers, FavoriteTask or the
 * media transport controls. Action 11 steps the volume bar up by one, and any action not listed
 * steps it down by one.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import app.db.dao.Dispatcher;
import app.db.dao.HistoryRecord;
import app.dbtask.FavoriteTask;
import app.util.AppUtils;

public final class NowPlayingClickListener implements View.OnClickListener {
    public final int action;
    public final ListSheetFragment fragment;


    public NowPlayingClickListener(ListSheetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (action) {
            // Shows the progress bar only when the fragment's listener is set and the current
            // controller reports connecting or buffering. Without a controller nothing changes.
            case 0: if (fragment.listener != null) {
                    MainActivity activity = (MainActivity)fragment.listener;

                    MediaControllerCompat controller = (MediaControllerCompat) activity.mediaBrowserHelper.currentController;
                    if (controller != null) {
                        int state = controller.getPlaybackState().getState();
                        if (state == PlaybackStateCompat.STATE_CONNECTING || state == PlaybackStateCompat.STATE_BUFFERING) {
                            activity.progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // hostActivity must be a MainActivity, or the cast throws.
            case 1: ((MainActivity)fragment.hostActivity).showSleepTimerDialog();
                break;
            case 2: com.bumptech.glide.FavoriteHelpers.toggleFavorite(fragment.hostActivity, fragment.stationId);
                break;
            // wasPlaying is the flag PlayerMenuHandler sets from its lookup result. The icon and
            // the flag flip first, then FavoriteTask mode 1 receives a HistoryRecord stamped with
            // the current time in milliseconds and the fragment's songUuid.
            case 3: if (!fragment.wasPlaying) {
                    fragment.songInfoButton.setImageResource(R.drawable.ic_song_favorite);
                } else {
                    fragment.songInfoButton.setImageResource(R.drawable.ic_song_favorite_border);
                }
                fragment.wasPlaying = !fragment.wasPlaying;
                HistoryRecord favSong = new HistoryRecord(fragment.songTitle, fragment.stationName, fragment.stationCountry, fragment.coverUri, fragment.stationId, Calendar.getInstance().getTimeInMillis());
                favSong.songUuid = fragment.songUuid;
                new FavoriteTask(fragment.hostActivity, favSong, 1).execute();
                break;
            case 4: AppUtils.togglePlayback(fragment.mediaBrowserHolder);
                break;
            case 5: p.MediaControllerHolder mediaBrowserHelper = fragment.mediaBrowserHolder;
                // Skips only while a controller is connected; otherwise the tap does nothing.
                if (mediaBrowserHelper.currentController != null) {
                    mediaBrowserHelper.controls().transport.skipToNext();
                }
                break;
            case 6: p.MediaControllerHolder mediaBrowserHelper2 = fragment.mediaBrowserHolder;
                if (mediaBrowserHelper2.currentController != null) {
                    mediaBrowserHelper2.controls().transport.skipToPrevious();
                }
                break;
            case 7: fragment.dismiss();
                break;
            // Deselecting before reselecting restarts the country marquee for one pass.
            case 8: fragment.countryView.setSelected(false);
                fragment.countryView.setMarqueeRepeatLimit(1);
                fragment.countryView.setSelected(true);
                break;
            // The toast appears only when the clipboard service was obtained. The song title
            // marquee restarts either way.
            case 9: ClipboardManager clipboard = (ClipboardManager) fragment.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(fragment.getString(R.string.song_title), fragment.songTitle);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(fragment.hostActivity, R.string.song_title_copied, Toast.LENGTH_SHORT).show();
                }
                fragment.songTitleView.setSelected(false);
                fragment.songTitleView.setMarqueeRepeatLimit(1);
                fragment.songTitleView.setSelected(true);
                break;
            case 10: AppUtils.shareStation(fragment.hostActivity, fragment.stationName, fragment.stationId);
                break;
            // Stops at the maximum, so a full bar ignores the tap. castConnected is set before
            // setProgress, so it is already true when the seek bar reports the change.
            case 11: if (fragment.volumeSeekBar.getProgress() < fragment.volumeSeekBar.getMax()) {
                    fragment.castConnected = true;
                    fragment.volumeSeekBar.setProgress(fragment.volumeSeekBar.getProgress() + 1);
                }
                break;
            // Stops at 0. Example: progress 3 becomes 2, while progress 0 stays 0 and leaves
            // castConnected unchanged.
            default: if (fragment.volumeSeekBar.getProgress() > 0) {
                    fragment.castConnected = true;
                    fragment.volumeSeekBar.setProgress(fragment.volumeSeekBar.getProgress() - 1);
                }
                break;
        }
    }
}

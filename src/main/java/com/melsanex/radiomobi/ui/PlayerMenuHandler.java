/*
 * Serves two callbacks for a ListSheetFragment. As a BooleanCallback, onResult sets the song info
 * button to the filled or border favorite icon and stores the same flag in fragment.wasPlaying,
 * which NowPlayingClickListener action 3 later flips; both actions behave the same. As a popup
 * menu listener, each known item id passes the fragment's homepage or song title to an AppUtils
 * helper.
 */
package com.melsanex.radiomobi.ui;

import android.view.MenuItem;

import com.melsanex.radiomobi.R;

import app.dbtask.BooleanCallback;
import androidx.appcompat.widget.PopupMenu;
import app.util.AppUtils;

public final class PlayerMenuHandler implements BooleanCallback, PopupMenu.OnMenuItemClickListener {
    public final int action;
    public final ListSheetFragment fragment;


    public PlayerMenuHandler(ListSheetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public void onResult(Boolean found) {

        switch (action) {
            // found is unboxed by the if, so it must not be null.
            case 0: if (found) {
                    fragment.songInfoButton.setImageResource(R.drawable.ic_song_favorite);
                } else {
                    fragment.songInfoButton.setImageResource(R.drawable.ic_song_favorite_border);
                }
                fragment.wasPlaying = found;
                break;
            default: if (found) {
                    fragment.songInfoButton.setImageResource(R.drawable.ic_song_favorite);
                } else {
                    fragment.songInfoButton.setImageResource(R.drawable.ic_song_favorite_border);
                }
                fragment.wasPlaying = found;
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        ListSheetFragment fragment = this.fragment;

        // The ids are tested in turn, and the first match consumes the click by returning true.
        int id = item.getItemId();

        if (id == R.id.type_episode) {
            AppUtils.openUrl(fragment.hostActivity, fragment.stationHomepage);
            return true;
        } else if (id == R.id.type_show) {
            AppUtils.searchYouTube(fragment.hostActivity, fragment.songTitle);
            return true;
        } else if (id == R.id.type_live_stream) {
            AppUtils.webSearch(fragment.hostActivity, fragment.songTitle);
            return true;
        } else if (id == R.id.type_sound) {
            AppUtils.shareSong(fragment.hostActivity, fragment.songTitle, fragment.stationName, fragment.stationId);
            return true;
        }

        // Returning false leaves any other menu item unhandled by this listener.
        return false;
    }
}

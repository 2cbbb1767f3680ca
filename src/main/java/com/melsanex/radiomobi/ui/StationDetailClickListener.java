package com.melsanex.radiomobi.ui;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;

import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

/**
 * StationDetailClickListener
 *
 * Description:
 * Handles button clicks from the station details screen.
 */
public final class StationDetailClickListener implements View.OnClickListener {
    public final ListFragment owner;
    public final int action;

    public StationDetailClickListener(ListFragment owner, int type) {
        this.action = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListFragment fragment = this.owner;
        // action picks the button: 0 calls dismiss(), 1 is play, 2 is the title, 3 is the homepage, and
        // every other value shares the station.
        switch (this.action) {
            case 0:
                fragment.dismiss();
                return;
            case 1:
                // The click does nothing while the player has no controller.
                MediaControllerCompat controller = fragment.player.controller;
                if (controller != null) {
                    AppCompatActivity activity = fragment.activity;
                    int selected = ((MainActivity) activity).selectedStation;
                    // A fresh play request is sent when another station is selected, or when the
                    // state is not playing and a cast session can be used. Otherwise the current
                    // playback is only toggled.
                    if ((controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING && AppUtils.canUseCastSession(App.getInstance().getApplicationContext())) || selected != fragment.stationId) {
                        AppUtils.playStation(activity, fragment.stationId, true);
                        return;
                    } else {
                        AppUtils.togglePlayback(fragment.player);
                        return;
                    }
                }
                return;
            case 2:
                // Deselecting, then selecting again, restarts the marquee from the beginning,
                // limited to a single pass.
                fragment.titleView.setSelected(false);
                fragment.titleView.setMarqueeRepeatLimit(1);
                fragment.titleView.setSelected(true);
                return;
            case 3:
                AppUtils.openUrl(fragment.activity, fragment.stationHomepage);
                return;
            default:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", String.format(fragment.getString(R.string.station_share_subject), fragment.stationName));
                // The station name, three string resources and the station id are formatted into
                // HTML, then flattened to plain text to match the text/plain type.
                intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(String.format(fragment.getString(R.string.station_share_text), fragment.stationName, fragment.getString(R.string.share_station_name), fragment.getString(R.string.share_station_place), Integer.valueOf(fragment.stationId))).toString());
                intent.setType("text/plain");
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_chooser)));
                return;
        }
    }
}

/*
 * A bottom sheet that shows a song's cover, title, station name and country, with play, YouTube,
 * web search and share controls. onCreate copies the station and song fields from arguments, and
 * onAttach captures the host activity. onCreateView then builds the layout and starts a RadioTask
 * for the song id, bound to the play button. The listeners it creates read these public fields
 * directly, so the fields must be filled before any tap. Attaching and detaching switch the system
 * bar backgrounds one way and then back.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanex.radiomobi.R;

import app.util.AppUtils;


import app.callback.ViewHolder;

import app.dbtask.RadioTask;


import app.handler.ClickHandler;


public class StationDetailSheet extends SecondarySheetFragment {

    public int stationId;
    public String songUuid;
    public String stationName;
    public String songTitle;
    public String stationCountry;
    public String coverUri;

    public BottomSheetBehavior sheetBehavior;
    public FrameLayout sheetContainer;
    public BottomSheetLayoutListener layoutListener;
    /**
     * Host activity captured in onAttach. The image loader, the RadioTask and
     * PlayerControlClickListener all use it as their context.
     */
    public AppCompatActivity host;

    public boolean keepOpen = false;

    @Override
    public void onCreate(Bundle bundle) {
        // Missing arguments leave the id at 0 and the strings null, and the views then show those
        // values.
        super.onCreate(bundle); if (this.getArguments() != null) {
            this.stationId = this.getArguments().getInt("STATION_ID");
            this.stationName = this.getArguments().getString("STATION_NAME");
            this.stationCountry = this.getArguments().getString("STATION_COUNTRY");
            this.songUuid = this.getArguments().getString("SONG_UUID");
            this.songTitle = this.getArguments().getString("SONG_TITLE");
            this.coverUri = this.getArguments().getString("COVER_URI");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_sheet, container, false);

        ImageView cover = view.findViewById(R.id.pdialog_img);
        TextView txtSong = view.findViewById(R.id.medialist_txt_song);
        TextView txtStation = view.findViewById(R.id.track_countfull);
        TextView txtCountry = view.findViewById(R.id.txt_country);
        ImageView playButton = view.findViewById(R.id.play_button);
        ImageView btnYoutube = view.findViewById(R.id.btn_watch_yt);
        ImageView btnWeb = view.findViewById(R.id.btn_webs);
        ImageView btnShare = view.findViewById(R.id.btn_share);
        CardView songCard = view.findViewById(R.id.card_song);
        TextView loadingLabel = view.findViewById(R.id.label_loading);

        txtSong.setText(songTitle);
        txtStation.setText(stationName);
        txtCountry.setText(AppUtils.getCountryName(stationCountry));

        AppUtils.loadImageInto(host, coverUri, loadingLabel, cover, null, true);

        // The RadioTask receives the host and songUuid, and its ViewHolder in mode 10 is bound to
        // the play button.
        new RadioTask(new ViewHolder(this, 10, playButton), 15) .execute(this.host, songUuid);

        // The play button and the song card get ClickHandler modes 9 and 10. The card's handler is
        // given the station label, not the card itself.
        playButton.setOnClickListener(new ClickHandler(this, 9, playButton));
        songCard.setOnClickListener(new ClickHandler(this, 10, txtStation));
        // The song title gets its own marquee listener in mode 1, separate from the card's
        // handler.
        txtSong.setOnClickListener(new MarqueeClickListener(txtSong, 1));
        btnYoutube.setOnClickListener(new PlayerControlClickListener(this, 0));
        btnWeb.setOnClickListener(new PlayerControlClickListener(this, 1));
        btnShare.setOnClickListener(new PlayerControlClickListener(this, 2));

        TooltipCompat.setTooltipText(btnYoutube, getString(R.string.show_youtube));
        TooltipCompat.setTooltipText(btnWeb, getString(R.string.show_web));
        TooltipCompat.setTooltipText(btnShare, getString(R.string.share_song));
        TooltipCompat.setTooltipText(playButton, getString(R.string.play_station));
        TooltipCompat.setTooltipText(songCard, getString(R.string.stop_music));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // host is set here because onCreateView, which runs after attach, passes it to the image
        // loader and the RadioTask.
        this.host = (AppCompatActivity) getActivity();
        super.onAttach(context);
        AppCompatActivity hostActivity = (AppCompatActivity) this.getActivity();
        if (hostActivity != null) {
            // Passing false here and true in onDetach switches the bar backgrounds while the sheet
            // is attached and switches them back afterwards.
            AppUtils.setSystemBarBackgrounds(hostActivity, false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppCompatActivity hostActivity = (AppCompatActivity) this.getActivity();
        // The null check skips the reset when no activity is available.
        if (hostActivity != null) {
            AppUtils.setSystemBarBackgrounds(hostActivity, true);
        }
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
            // The layout listener, in mode 1, is registered once the content view exists, so it
            // runs on the view tree's global layout passes.
            layoutListener = new BottomSheetLayoutListener(this, contentView, 1);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}

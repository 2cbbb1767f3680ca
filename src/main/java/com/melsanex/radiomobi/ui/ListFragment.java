/*
 * Shows one station's details in a bottom sheet and keeps its play button in step with playback.
 * onAttach stores the host activity and switches the system bar backgrounds off. onCreate reads
 * the station from the arguments and subscribes a MediaControllerCallback to the player.
 * onCreateView fills the views, starts a background RadioTask for the favorite button, and sets
 * the play icon from a cast session or from the local media controller. onViewCreated adds a
 * layout listener, and onDetach removes the callback and restores the system bars. The host must
 * be a MainActivity, whose selectedStation tells whether this station is the one playing.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.callback.ViewHolder;
import app.handler.ClickHandler;
import player.SoundPlayer;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import app.dbtask.RadioTask;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * ListFragment
 *
 * Description:
 * Bottom sheet that shows the details of a single station.
 */
public class ListFragment extends ExpandedPlayerFragment {
    /**
     * Compared with MainActivity.selectedStation to decide whether playback updates and the play
     * icon apply to this sheet.
     */
    public int stationId;
    public String stationName;
    public String stationCountry;
    public String stationCodec;
    public String stationHomepage;
    public String stationTags;
    public int stationBitrate;
    /**
     * May be null or empty, and onCreateView then hides the title card.
     */
    public String songTitle;
    /**
     * Passed to loadCoverImage for the cover view.
     */
    public String coverUri;
    public AppCompatActivity activity;
    public ImageView coverImage;
    public ImageView playButton;
    public TextView titleView;
    public TextView coverLabel;
    public boolean hasSong;
    public ContentLoadingProgressBar progressBar;
    public BottomSheetBehavior bottomSheet;
    /**
     * Registered with the player in onCreate and removed in onDetach.
     */
    public MediaControllerCallback mediaCallback;
    /**
     * Set in onCreate from ensureMediaBrowser. onCreateView and onDetach both read it.
     */
    public SoundPlayer player;
    public FrameLayout sheetFrame;
    public CardView titleCard;
    public BottomSheetLayoutListener layoutListener;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Station fields are read only when getArguments() is present. Bundle.getString gives null for any
        // absent key.
        if (getArguments() != null) {
            // A missing integer key gives 0, so a sheet without STATION_BITRATE ends up with an
            // empty bitrate text.
            this.stationId = getArguments().getInt("STATION_ID");
            this.stationName = getArguments().getString("STATION_NAME");
            this.stationCountry = getArguments().getString("STATION_COUNTRY");
            this.stationCodec = getArguments().getString("STATION_CODEC");
            this.stationHomepage = getArguments().getString("STATION_HOMEPAGE");
            this.stationTags = getArguments().getString("STATION_TAGS");
            this.stationBitrate = getArguments().getInt("STATION_BITRATE");
            getArguments().getString("SONG_UUID");
            this.songTitle = getArguments().getString("SONG_TITLE");
            this.coverUri = getArguments().getString("COVER_URI");
            // The callback is added only when a player is returned. It uses kind 1 so that it
            // updates this fragment's views, and onDetach() removes it.
            SoundPlayer player = ((MainActivity) this.activity).ensureMediaBrowser();
            this.player = player;
            if (player != null) {
                this.mediaCallback = new MediaControllerCallback(this, 1);
                ((ArrayList) player.listeners).add(this.mediaCallback);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View view = inflater.inflate(R.layout.station_details, parent, false);
        this.coverImage = view.findViewById(R.id.details_cover);
        this.playButton = view.findViewById(R.id.details_play);
        TextView stationNameView = view.findViewById(R.id.details_name);
        TextView countryView = view.findViewById(R.id.details_country);
        TextView tagsView = view.findViewById(R.id.details_tags);
        this.titleView = view.findViewById(R.id.details_song);
        this.progressBar = view.findViewById(R.id.details_loading);
        this.coverLabel = view.findViewById(R.id.details_cover_label);
        TextView bitrateView = view.findViewById(R.id.details_bitrate);
        View favoriteButton = view.findViewById(R.id.details_favorite);
        View externalLinkButton = view.findViewById(R.id.details_homepage);
        View shareButton = view.findViewById(R.id.details_share);
        this.titleCard = view.findViewById(R.id.details_song_card);
        CardView footerCard = view.findViewById(R.id.details_footer);
        // Comma-separated tags are shown with bullets, so "jazz,blues" becomes "jazz • blues".
        // STATION_TAGS must be present because replace runs on it.
        this.stationTags = this.stationTags.replace(",", " • ");
        bitrateView.setText(this.stationBitrate + getString(R.string.answers) + " - " + this.stationCodec.toUpperCase());
        // A nonzero bitrate shows the number, the R.string.answers text and the upper-cased codec.
        // For example, 128 with "aac" gives 128, then that string, then " - AAC". Zero clears the
        // text. stationCodec must be non-null because toUpperCase is called before this check.
        if (this.stationBitrate != 0) {
            bitrateView.setText(stationBitrate + getString(R.string.answers) + " - " + this.stationCodec.toUpperCase());
        } else {
            bitrateView.setText("");
        }
        stationNameView.setText(this.stationName);
        tagsView.setText(this.stationTags);
        // The title card is hidden when there is no song, or when the
        // lowercased title equals stationCountry.
        if (this.songTitle == null || this.songTitle.isEmpty() || this.songTitle.toLowerCase().equals(this.stationCountry)) {
            this.titleView.setText("");
            this.titleCard.setVisibility(View.INVISIBLE);
        } else {
            this.titleView.setText(this.songTitle);
            this.titleCard.setVisibility(View.VISIBLE);
        }
        // The country text is passed through capitalizeWords before display.
        countryView.setText(AppUtils.capitalizeWords(this.stationCountry));
        AppUtils.loadCoverImage(this.activity, this.coverUri, this.coverImage, null);
        // The background RadioTask receives the activity and the station id, and is handed the
        // favorite button through a ViewHolder with kind 14.
        new RadioTask(new ViewHolder(this, 14, favoriteButton), 21).execute(this.activity, Integer.valueOf(this.stationId));
        // Clicking the favorite button goes to a ClickHandler with kind 15 and the same button.
        favoriteButton.setOnClickListener(new ClickHandler(this, 15, favoriteButton));
        // The play button uses action 1, which either starts this station or toggles the current
        // playback.
        this.playButton.setOnClickListener(new StationDetailClickListener(this, 1));
        // selectedStation is read once here. Later changes reach the views only through
        // mediaCallback.
        int selected = ((MainActivity) this.activity).selectedStation;
        // For a connected cast session on the selected station, the icon follows the remote
        // player state. Idle or paused hide the loader, buffering or loading show it, and any other
        // state uses the icon the local branch shows while playing.
        if (AppUtils.isPlayServicesAvailable(this.activity)) {
            CastSession session = CastContext.getSharedInstance(this.activity).getSessionManager().getCurrentCastSession();
            // Without a connected session for this station, the local controller decides. This
            // also covers a connected session that is playing another station.
            if (session != null && session.isConnected() && selected == this.stationId) {
                RemoteMediaClient client = session.getRemoteMediaClient();
                // If the client or its media status is missing, the icon keeps the layout default.
                if (client != null) {
                    MediaStatus status = client.getMediaStatus();
                    if (status != null) {
                        int state = status.getPlayerState();
                        if (state == MediaStatus.PLAYER_STATE_IDLE || state == MediaStatus.PLAYER_STATE_PAUSED) {
                            this.playButton.setImageResource(R.drawable.ic_play_circle);
                            this.progressBar.setVisibility(View.INVISIBLE);
                        } else if (state == MediaStatus.PLAYER_STATE_BUFFERING || state == MediaStatus.PLAYER_STATE_LOADING) {
                            this.playButton.setImageResource(R.drawable.ic_play_circle);
                            this.progressBar.setVisibility(View.VISIBLE);
                        } else {
                            this.playButton.setImageResource(R.drawable.ic_pause_circle);
                            this.progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // this.player must have been set in onCreate. The icon changes only while playing on the
                // selected station, and otherwise keeps the layout default.
                MediaControllerCompat controller = this.player.controller;
                if (controller != null && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING && selected == this.stationId) {
                    this.playButton.setImageResource(R.drawable.ic_pause_circle);
                }
            }
        } else {
            // Without Play Services, the same local check applies as in the branch with no usable
            // session.
            MediaControllerCompat controller = this.player.controller;
            if (controller != null && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING && selected == this.stationId) {
                this.playButton.setImageResource(R.drawable.ic_pause_circle);
            }
        }
        // Tapping the name, country or tags uses a MarqueeClickListener with its own kind for each
        // view.
        stationNameView.setOnClickListener(new MarqueeClickListener(stationNameView, 2));
        countryView.setOnClickListener(new MarqueeClickListener(countryView, 3));
        // Tapping the song title restarts its marquee once through action 2.
        this.titleView.setOnClickListener(new StationDetailClickListener(this, 2));
        tagsView.setOnClickListener(new MarqueeClickListener(tagsView, 4));
        // The homepage button opens stationHomepage through action 3. The share button uses the
        // default action, which sends the name and id as text.
        externalLinkButton.setOnClickListener(new StationDetailClickListener(this, 3));
        shareButton.setOnClickListener(new StationDetailClickListener(this, 4));
        TooltipCompat.setTooltipText(externalLinkButton, getString(R.string.open_homepage));
        TooltipCompat.setTooltipText(shareButton, getString(R.string.share_chooser));
        TooltipCompat.setTooltipText(this.playButton, getString(R.string.action_play));
        TooltipCompat.setTooltipText(favoriteButton, getString(R.string.favorite_toggle));
        return view;
    }

    @Override
    public final void onDetach() {
        // The callback added in onCreate is removed first. Immersive mode, switched off in onAttach, is then
        // turned back on.
        this.player.removeListener(this.mediaCallback);
        super.onDetach();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            AppUtils.setSystemBarBackgrounds(activity, true);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // activity is set before super.onAttach because onCreate casts it to MainActivity.
        this.activity = (AppCompatActivity) getActivity();
        super.onAttach(context);
        // The activity is fetched again after super.onAttach and checked for null before the
        // system bars are changed.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            AppUtils.setSystemBarBackgrounds(activity, false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener receives the root view and kind 2, and it is kept in a field.
        this.layoutListener = new BottomSheetLayoutListener(this, view, 2);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }
}

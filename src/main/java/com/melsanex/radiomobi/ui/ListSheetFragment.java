/*
 * Shows the expanded now-playing sheet for one station. newInstance packs station and song details
 * into arguments, onCreate unpacks them and hooks a media-controller callback, and onCreateView
 * fills the views and wires every button. Playback state and volume follow the Cast session when
 * one is connected, and the local media controller and music stream otherwise. Registrations come
 * in lifecycle pairs: onAttach/onDetach for the host listener, system-bar mode and controller
 * callback, and onResume/onPause for the volume content observer and the Cast listener. onAttach
 * must run before onCreate, because it sets hostActivity, which later code casts to MainActivity.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.db.AppDatabase;

import android.support.v4.media.session.MediaControllerCompat;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import app.dbtask.RadioTask;
import app.util.AppUtils;
import common.ContextHolder;
import app.handler.ClickHandler;
import observer.VolumeContentObserver;
import player.SoundPlayer;
import actions.ActionRunnable;

import java.util.ArrayList;

public class ListSheetFragment extends ExpandedPlayerFragment {
    /**
     * Host context as a MarkerInterface, set in onAttach and cleared at the end of onDetach after
     * onDetach has used it as a MainActivity.
     */
    public MarkerInterface listener;
    public int stationId;
    public String stationName;
    public String stationCountry;
    public String stationHomepage;
    public String stationTags;
    public int stationBitrate;

    public String songUuid;
    public String songTitle;

    public String title;
    /**
     * Set in onAttach before super.onAttach and cast to MainActivity in several methods, so the
     * host has to be a MainActivity.
     */
    public AppCompatActivity hostActivity;

    public ImageView coverImage;
    public ImageView skipPreviousButton;
    public ImageView skipNextButton;
    public ImageView songInfoButton;
    public ImageButton playButton;

    public TextView songTitleView;
    public TextView stationNameView;
    public TextView countryView;
    public ImageView playPauseImage;
    public TextView statusTextView;
    public ContentLoadingProgressBar loadingBar;

    public boolean wasPlaying;
    public SoundPlayer mediaBrowserHolder;
    /**
     * Non-null only when onCreate found a media browser holder; it is then registered in that
     * holder's callbacks list.
     */
    public MediaControllerCallback mediaCallback;

    public AudioManager audioManager;
    public AppCompatSeekBar volumeSeekBar;
    public CardView coverCard;
    public FrameLayout bottomContainer;
    public String coverUri;

    /**
     * Non-null from registerDeviceListener until onPause removes it from the Cast session.
     */
    public CastProgressUpdater deviceListener;

    /**
     * Created on the first onResume and then reused; its observer field is set in onResume and
     * cleared in onPause.
     */
    public ContextHolder volumeObserver;

    public BottomSheetFragmentLayoutListener layoutListener;

    public BottomSheetBehavior sheetBehavior;

    public FrameLayout mainFrame;
    public RequestOptions requestOptions;

    /**
     * The second MarqueeTimer, started in onCreateView with code 1.
     */
    public CountDownTimer refreshTimer;

    public AdView adView;
    public boolean castConnected;

    /**
     * Each field goes under a fixed key that onCreate reads back with the same string, so a renamed key
     * must change in both places.
     */
    public static ListSheetFragment newInstance(StationDetails data, String title) {
        ListSheetFragment fragment = new ListSheetFragment();
        Bundle args = new Bundle();
        args.putInt("STATION_ID", data.id);
        args.putString("STATION_NAME", data.name);
        args.putString("STATION_COUNTRY", data.country);
        args.putString("STATION_CODEC", data.codec);
        args.putString("STATION_HOMEPAGE", data.homepage);
        args.putString("STATION_TAGS", data.tags);
        args.putInt("STATION_BITRATE", data.bitrate);
        args.putString("SONG_UUID", data.songUuid);
        args.putString("SONG_TITLE", data.songTitle);
        args.putString("COVER_URI", data.coverUri);
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing here runs, not even the callback hookup, so the fragment
        // should come from newInstance; a missing int key reads as 0.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            stationId = arguments.getInt("STATION_ID");
            stationName = getArguments().getString("STATION_NAME");
            stationCountry = getArguments().getString("STATION_COUNTRY");
            getArguments().getString("STATION_CODEC");
            stationHomepage = getArguments().getString("STATION_HOMEPAGE");
            stationTags = getArguments().getString("STATION_TAGS");
            stationBitrate = getArguments().getInt("STATION_BITRATE");
            songUuid = getArguments().getString("SONG_UUID");
            songTitle = getArguments().getString("SONG_TITLE");
            coverUri = getArguments().getString("COVER_URI");
            title = getArguments().getString("TITLE");
            // Glide options that loadImageInto uses in onCreateView: fetched data is disk cached,
            // the image sits centered inside, and the small round logo shows while loading.
            requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerInside()
                    .placeholder(R.drawable.ic_radiomobi_logo_small1_round)
                    .skipMemoryCache(false);
            // The callback is added only when a holder exists, which is exactly when mediaCallback
            // becomes non-null; onDetach relies on that to remove it.
            mediaBrowserHolder = ((MainActivity) hostActivity).ensureMediaBrowser();
            if (mediaBrowserHolder != null) {
                mediaCallback = new MediaControllerCallback(this, 0);
                ((ArrayList) mediaBrowserHolder.callbacks).add(mediaCallback);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its space in the layout when hidden.
     */
    public final void setSongInfoVisible(boolean isVisible) {
        if (isVisible) {
            songInfoButton.setVisibility(View.VISIBLE);
        } else {
            songInfoButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_bottom, container, false);
        coverImage = view.findViewById(R.id.bottomsheet_image_cover);
        playPauseImage = view.findViewById(R.id.bottomsheet_image_play);
        ImageView stopButton = view.findViewById(R.id.bottomsheet_image_stop);
        ImageView quitButton = view.findViewById(R.id.bottomsheet_image_quit);
        stationNameView = view.findViewById(R.id.bottomsheet_text_station_name);
        countryView = view.findViewById(R.id.bottomsheet_text_country);
        TextView stationTagsView = view.findViewById(R.id.bottomsheet_text_station_tags);
        songTitleView = view.findViewById(R.id.bottomsheet_text_song_title);
        TextView stationBitrateView = view.findViewById(R.id.bottomsheet_text_station_bitrate);
        statusTextView = view.findViewById(R.id.bottomsheet_text_status);
        skipPreviousButton = view.findViewById(R.id.bottomsheet_image_skip_previous);
        skipNextButton = view.findViewById(R.id.bottomsheet_image_skip_next);
        songInfoButton = view.findViewById(R.id.bottomsheet_image_song_info);
        coverCard = view.findViewById(R.id.bottomsheet_card_view);
        bottomContainer = view.findViewById(R.id.bottomsheet_container);
        ImageView infoButton = view.findViewById(R.id.bottomsheet_image_info);
        loadingBar = view.findViewById(R.id.bottomsheet_image_loading);

        // Tags arrive comma separated, so "rock,pop" becomes "rock • pop"; the field itself is
        // rewritten, so a later onCreateView finds no commas to replace.
        stationTags = stationTags.replace(",", " \u2022 ");
        stationBitrateView.setText(stationBitrate + getString(R.string.format_kbps));
        // A bitrate of 0 leaves the field blank; 128 shows "128" followed by the format_kbps
        // string.
        if (stationBitrate != 0) {
            stationBitrateView.setText(stationBitrate + getString(R.string.format_kbps));
        } else {
            stationBitrateView.setText("");
        }
        // The header shows the title argument, not stationName.
        stationNameView.setText(title);
        stationTagsView.setText(stationTags);
        // The song line and its info button are hidden when the title is null or empty, or when
        // its lowercased form equals stationCountry as stored; "France" with country "france" is
        // hidden.
        if (songTitle == null || songTitle.isEmpty() || songTitle.toLowerCase().equals(stationCountry)) {
            songTitleView.setText("");
            setSongInfoVisible(false);
        } else {
            songTitleView.setText(songTitle);
            setSongInfoVisible(true);
        }
        countryView.setText(AppUtils.capitalizeWords(stationCountry));
        // The status text starts hidden; loadImageInto receives this view along with the cover.
        statusTextView.setVisibility(View.INVISIBLE);

        // With Cast connected, the icon and spinner follow the remote player's status; otherwise
        // they follow the local controller's playback state.
        if (isCastConnected()) {
            RemoteMediaClient controller = ((MainActivity) hostActivity).castSession.getRemoteMediaClient();
            if (controller != null) {
                MediaStatus status = controller.getMediaStatus();
                if (status != null) {
                    // States 1 and 3 show the play icon without the spinner, states 4 and 5 show
                    // the play icon with the spinner, and every other state shows the pause icon
                    // without the spinner.
                    switch (status.getPlayerState()) {
                        case 1:
                        case 3:
                            playPauseImage.setImageResource(R.drawable.ic_play_circle_large_white_24dp);
                            loadingBar.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                        case 5:
                            playPauseImage.setImageResource(R.drawable.ic_play_circle_large_white_24dp);
                            loadingBar.setVisibility(View.VISIBLE);
                            break;
                        default:
                            playPauseImage.setImageResource(R.drawable.ic_pause_circle_large_white_24dp);
                            loadingBar.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
            }
        } else {
            // If there is no holder, controller or playback state, the icon and spinner keep their
            // layout defaults.
            if (mediaBrowserHolder != null) {
                MediaControllerCompat controller = mediaBrowserHolder.controller;
                if (controller != null) {
                    PlaybackStateCompat playbackState = controller.getPlaybackState();
                    if (playbackState != null) {
                        int state = playbackState.getState();
                        if (state == PlaybackStateCompat.STATE_PLAYING) {
                            playPauseImage.setImageResource(R.drawable.ic_pause_circle_large_white_24dp);
                        } else {
                            playPauseImage.setImageResource(R.drawable.ic_play_circle_large_white_24dp);
                        }
                        // The spinner is only ever shown here, never hidden, so in other states it
                        // keeps the layout's visibility.
                        if (state == PlaybackStateCompat.STATE_CONNECTING
                                || state == PlaybackStateCompat.STATE_BUFFERING) {
                            loadingBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // Uses requestOptions from onCreate, so this needs onCreate to have received arguments.
        AppUtils.loadImageInto(hostActivity, coverUri, statusTextView, coverImage, requestOptions, true);

        View closeButton = view.findViewById(R.id.bottomsheet_button_close);
        closeButton.setOnClickListener(new ClickHandler(this, 7, closeButton));

        // Both timers start at once; the first goes to the station-name click handler, and the
        // second stays in refreshTimer.
        CountDownTimer marqueeTimer = new MarqueeTimer(this, 0).start();
        refreshTimer = new MarqueeTimer(this, 1).start();

        playButton = view.findViewById(R.id.bottomsheet_button_play);
        // Each view gets its own NowPlayingClickListener with a distinct code, 0 to 6 and 8 to 12
        // here; the close button and station name use ClickHandler instead.
        playButton.setOnClickListener(new NowPlayingClickListener(this, 0));
        skipNextButton.setOnClickListener(new NowPlayingClickListener(this, 1));
        skipPreviousButton.setOnClickListener(new NowPlayingClickListener(this, 2));
        // Song details are requested in the background for the songUuid argument, with a
        // SongInfoCallback bound to this fragment.
        new RadioTask(new SongInfoCallback(this, 0), 15).execute(hostActivity, songUuid);
        songInfoButton.setOnClickListener(new NowPlayingClickListener(this, 3));
        playPauseImage.setOnClickListener(new NowPlayingClickListener(this, 4));
        stopButton.setOnClickListener(new NowPlayingClickListener(this, 5));
        quitButton.setOnClickListener(new NowPlayingClickListener(this, 6));
        stationNameView.setOnClickListener(new ClickHandler(this, 6, marqueeTimer));
        countryView.setOnClickListener(new NowPlayingClickListener(this, 8));
        songTitleView.setOnClickListener(new NowPlayingClickListener(this, 9));

        // The tags view gets its own MarqueeClickListener, which holds the tags view and not this
        // fragment.
        stationTagsView.setOnClickListener(new MarqueeClickListener(stationTagsView, 0));
        infoButton.setOnClickListener(new NowPlayingClickListener(this, 10));

        ImageButton addStationButton = view.findViewById(R.id.bottomsheet_button_add_station);
        audioManager = (AudioManager) hostActivity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        ImageButton volDownButton = view.findViewById(R.id.bottomsheet_button_vol_down);
        ImageButton volUpButton = view.findViewById(R.id.bottomsheet_button_vol_up);
        volumeSeekBar = view.findViewById(R.id.volume_seekbar);

        // The seek bar spans the music stream's full range, so with a max of 15 and a current
        // volume of 7 it sits just under half; onResume sets the progress again, possibly from the
        // Cast device.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(curVolume);

        volUpButton.setOnClickListener(new NowPlayingClickListener(this, 11));
        volDownButton.setOnClickListener(new NowPlayingClickListener(this, 12));
        // Dragging the bar is handled by a VolumeSeekListener bound to this fragment.
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        TooltipCompat.setTooltipText(infoButton, getString(R.string.label_info));
        TooltipCompat.setTooltipText(skipNextButton, getString(R.string.label_skip_next));
        TooltipCompat.setTooltipText(playPauseImage, getString(R.string.label_play_pause));
        TooltipCompat.setTooltipText(quitButton, getString(R.string.label_quit));
        TooltipCompat.setTooltipText(stopButton, getString(R.string.label_stop));
        TooltipCompat.setTooltipText(skipPreviousButton, getString(R.string.label_skip_previous));
        TooltipCompat.setTooltipText(songInfoButton, getString(R.string.label_song_info));
        TooltipCompat.setTooltipText(playButton, getString(R.string.label_favorite));
        TooltipCompat.setTooltipText(addStationButton, getString(R.string.label_add));
        TooltipCompat.setTooltipText(volUpButton, getString(R.string.label_track));
        TooltipCompat.setTooltipText(volDownButton, getString(R.string.label_untrack));

        // A pre-draw listener on the cover card runs ActionRunnable code 11 for this fragment; one
        // is added every time the view is created.
        View card = coverCard;
        ActionRunnable preDrawTask = new ActionRunnable(this, 11);
        PreDrawCallback preDrawCallback = new PreDrawCallback(card, preDrawTask, 0);
        card.getViewTreeObserver().addOnPreDrawListener(preDrawCallback);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The banner ad, when present, is destroyed before the view hierarchy goes away.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        // Removes the callback added in onCreate.
        if (mediaCallback != null) {
            // mediaBrowserHolder is non-null whenever mediaCallback is, because onCreate sets both
            // together.
            mediaBrowserHolder.removeCallback(mediaCallback);
        }
        // onAttach guarantees listener was a MarkerInterface; it is cleared after this block.
        MainActivity activity = (MainActivity) listener;
        // If the activity's controller is still connecting or buffering, the activity's own
        // progress bar is shown, since this sheet's spinner goes away with the sheet.
        MediaControllerCompat controller = activity.mediaBrowserHelper.controller;
        if (controller != null) {
            PlaybackStateCompat playbackState = controller.getPlaybackState();
            if (playbackState != null
                    && (playbackState.getState() == PlaybackStateCompat.STATE_CONNECTING
                    || playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Cleared only after its last use as the activity above.
        listener = null;

        // Drops this fragment's observers of the station LiveData registered in onViewCreated, and restores
        // the immersive mode that onAttach turned off.
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().removeObservers(this);
        AppUtils.setSystemBarBackgrounds(hostActivity, true);
        super.onDetach();
    }

    @Override
    public final void onPause() {
        // Ad pausing comes first, ahead of super.onPause and the unregistering below.
        if (adView != null) {
            adView.pause();
        }

        // Unregisters the observer that onResume registers and nulls it, so each onResume pairs with exactly one
        // unregister here.
        super.onPause();
        if (volumeObserver != null && volumeObserver.observer != null) {
            ((Context) volumeObserver.context).getContentResolver().unregisterContentObserver((VolumeContentObserver) volumeObserver.observer);
            volumeObserver.observer = null;
        }

        // The Cast listener is removed only while a session is connected; nulling deviceListener
        // lets a later registerDeviceListener add a new one.
        if (deviceListener != null && isCastConnected()) {
            CastSession castSession = ((MainActivity) hostActivity).castSession;
            CastProgressUpdater updater = deviceListener;
            T3.z_2.d("Must be called from the main thread.");
            if (updater != null) {
                castSession.removeCastListener(updater);
            }
            deviceListener = null;
        }
    }

    @Override
    public final void onResume() {

        // super.onResume runs first, then the ad resumes.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        // The holder is made once; only its observer is replaced on each resume.
        if (volumeObserver == null) {
            volumeObserver = new ContextHolder(hostActivity, 17);
        }
        // Listen for system setting changes to keep the volume bar in sync
        Handler handler = new Handler(Looper.getMainLooper());
        // A new observer is created on every resume and runs on the main looper; it watches all of
        // Settings.System, descendants included, and onPause unregisters it.
        volumeObserver.observer = new VolumeContentObserver(handler, (AudioManager) volumeObserver.audioManager, this);
        ((Context) volumeObserver.context).getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, (VolumeContentObserver) volumeObserver.observer);

        ProgressBar seekBar = volumeSeekBar;
        AudioManager manager = audioManager;
        CastSession castSession = ((MainActivity) hostActivity).castSession;

        int volume;
        // With Cast connected, the bar shows the device volume scaled to the bar's max; otherwise
        // it shows the local music stream volume.
        if (isCastConnected()) {
            volume = getVolumeFromDevice(castSession, volumeSeekBar.getMax());
        } else {
            volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        seekBar.setProgress(volume);

        // The Cast listener is registered after the bar is set; registerDeviceListener does
        // nothing if one is already held.
        if (isCastConnected()) {
            registerDeviceListener();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A global layout listener on the root view gets this fragment and the view.
        layoutListener = new BottomSheetFragmentLayoutListener(this, view, 0);
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Station and queue changes are observed from here; the station observers are removed in
        // onDetach.
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 0));
        // Song history is observed through the view lifecycle owner as well, so it stops when the
        // view is destroyed.
        AppDatabase.getDatabase(getContext()).getSongHistoryDao().getLiveData().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));
    }

    /**
     * Scales the session's volume fraction to the bar range and truncates: 0.5 with a max of 15
     * gives 7. A null or disconnected session gives 0.
     */
    private int getVolumeFromDevice(CastSession castSession, int max) {

        T3.z_2.d("Must be called from the main thread.");
        int volume = 0;
        if (castSession != null && castSession.isConnected()) {
            double dVolume = castSession.getVolume();

            volume = (int) (dVolume * max);
        }

        return volume;
    }

    /**
     * Adds at most one listener; while deviceListener is set (until onPause removes it), later calls do
     * nothing.
     */
    public final void registerDeviceListener() {
        if (deviceListener == null) {
            CastSession castSession = ((MainActivity) hostActivity).castSession;
            // The updater holds this fragment and the session it is added to.
            deviceListener = new CastProgressUpdater(this, castSession);
            T3.z_2.d("Must be called from the main thread.");
            castSession.addCastListener(deviceListener);
        }
    }

    /**
     * The host context must implement MarkerInterface, or attaching throws. Immersive mode is off
     * while the sheet is attached and onDetach turns it back on.
     */
    @Override
    public final void onAttach(Context context) {
        hostActivity = (AppCompatActivity) getActivity();
        super.onAttach(context);
        if (context instanceof MarkerInterface) {
            listener = (MarkerInterface) context;
            AppUtils.setSystemBarBackgrounds(hostActivity, false);
        } else {
            throw new RuntimeException(context + " must implement listener");
        }
    }

    /**
     * The cast to MainActivity happens regardless; the session's state is queried only when Play
     * Services are available and the session is non-null.
     */
    public final boolean isCastConnected() {
        AppCompatActivity activity = hostActivity;
        CastSession castSession = ((MainActivity) activity).castSession;
        return AppUtils.isPlayServicesAvailable(activity) &&
                castSession != null &&
                castSession.isConnected();
    }
}

/*
 * Builds the home screen: four cards with counts for favourite stations, station history,
 * favourite songs and song history, plus an optional discover card and, when ads are on, a consent
 * check and a native ad. onAttach stores the host activity, and the later lifecycle methods use
 * it. onCreateView ties each card's count to a Room LiveData that runs its query again whenever
 * its table changes. onViewCreated adds the child list fragments by tag, wires the clicks and, if
 * ads are enabled, starts a consent update that finishes later. setupNativeAd loads an ad into a
 * tagged container and keeps that container for later calls.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.M8;
import com.google.android.gms.internal.ads.Pd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.gms.internal.ads.Y7;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.db.AppDatabase_Impl;
import callbacks.ConsentCallback;
import consent.messaging.ConsentManager;
import consent.NativeAdListener;
import app.database.DatabaseQuery;
import handlers.ResultCallback;
import app.handler.ClickHandler;
import app.util.AppUtils;
import util.MediaHelper;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {

    /**
     * Set in onAttach, and read by onCreateView, onViewCreated, onDetach and the consent setup. It
     * stays null until the fragment attaches.
     */
    public AppCompatActivity hostActivity;
    /**
     * Filled by the first setupNativeAd call that gets a matching container, then reused on every
     * later call.
     */
    public FrameLayout nativeAdContainer;

    @Override
    public final void onAttach(Context context) {
        // onCreateView, onDetach and onViewCreated all read hostActivity, so it must be set here when the fragment attaches.
        hostActivity = (AppCompatActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to container here. Each observer below gets homeView and an index from 0 to
        // 3 that says which card it updates, and is bound to the owner returned by getViewLifecycleOwner().
        final View homeView = inflater.inflate(R.layout.fragment_home, container, false);

        ((AppDatabase_Impl) AppDatabase.getDatabase(hostActivity).getFavoritesDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"favorites_table"}, new DatabaseQuery(5))
                .observe(getViewLifecycleOwner(), new CountObserver(homeView, 0));

        ((AppDatabase_Impl) AppDatabase.getDatabase(hostActivity).getHistoryDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"history_table"}, new DatabaseQuery(7))
                .observe(getViewLifecycleOwner(), new CountObserver(homeView, 1));

        ((AppDatabase_Impl) AppDatabase.getDatabase(hostActivity).getSongHistoryDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"song_history_table"}, new DatabaseQuery(16))
                .observe(getViewLifecycleOwner(), new CountObserver(homeView, 2));

        ((AppDatabase_Impl) AppDatabase.getDatabase(hostActivity).getSongFavoritesDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"song_favorites_table"}, new DatabaseQuery(12))
                .observe(getViewLifecycleOwner(), new CountObserver(homeView, 3));

        return homeView;
    }

    /**
     * Builds the same four queries as onCreateView and passes this fragment to each. Table names and query
     * ids must stay in step with onCreateView.
     */
    @Override
    public final void onDetach() {
        ((AppDatabase_Impl) AppDatabase.getDatabase(hostActivity).getFavoritesDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"favorites_table"}, new DatabaseQuery(5)).removeObservers(this);
        ((AppDatabase_Impl) AppDatabase.getDatabase(hostActivity).getHistoryDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"history_table"}, new DatabaseQuery(7)).removeObservers(this);
        ((AppDatabase_Impl) AppDatabase.getDatabase(hostActivity).getSongHistoryDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"song_history_table"}, new DatabaseQuery(16)).removeObservers(this);
        ((AppDatabase_Impl) AppDatabase.getDatabase(hostActivity).getSongFavoritesDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"song_favorites_table"}, new DatabaseQuery(12)).removeObservers(this);

        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses the activity's fragment manager, not this fragment's child manager. Its tags are
        // shared across the activity, so fragments added on an earlier view creation are found
        // again rather than added twice.
        final FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
        final SharedPreferences preferences = AppUtils.getPreferences(hostActivity);

        // This lookup tag must equal the tag passed to addFragment below, or a new fragment is
        // added on every call.
        if (fragmentManager.findFragmentByTag("favoritesFragment") == null) {
            final Fragment favoritesFragment = new FavoriteStationsFragment();
            Bundle arguments = new Bundle();
            // All four cards are given CARD_TYPE 0.
            arguments.putInt("CARD_TYPE", 0);
            favoritesFragment.setArguments(arguments);
            AppUtils.addFragment(hostActivity, favoritesFragment, null, R.id.homeFavoritesFrame, false, "favoritesFragment");
        }

        if (fragmentManager.findFragmentByTag("historyFragment") == null) {
            final Fragment historyFragment = new HistoryFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("CARD_TYPE", 0);
            historyFragment.setArguments(arguments);
            AppUtils.addFragment(hostActivity, historyFragment, null, R.id.homeHistoryFrame, false, "historyFragment");
        }

        if (fragmentManager.findFragmentByTag("songFavoritesFragment") == null) {
            final Fragment songFavoritesFragment = new FavoritesFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("CARD_TYPE", 0);
            songFavoritesFragment.setArguments(arguments);
            AppUtils.addFragment(hostActivity, songFavoritesFragment, null, R.id.homeSongFavoritesFrame, false, "songFavoritesFragment");
        }

        if (fragmentManager.findFragmentByTag("songHistoryFragment") == null) {
            final Fragment songHistoryFragment = new SongHistoryFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("CARD_TYPE", 0);
            songHistoryFragment.setArguments(arguments);
            AppUtils.addFragment(hostActivity, songHistoryFragment, null, R.id.homeSongHistoryFrame, false, "songHistoryFragment");
        }

        // If the key was never saved, the default of true shows the card. If it is false, the card
        // keeps the visibility set in the layout and gets no click handler.
        if (preferences.getBoolean("SHOW_DISCOVER_NEW_STATIONS", true)) {
            view.findViewById(R.id.discoverCardView).setVisibility(View.VISIBLE);
            Fragment randomFragment;
            // If a fragment with this tag already exists, it is reused, so the click handler below
            // always gets the live instance.
            if (fragmentManager.findFragmentByTag("randomFragment") == null) {
                randomFragment = new StationsFragment();
                randomFragment.setArguments(new Bundle());
                AppUtils.addFragment(hostActivity, randomFragment, null, R.id.homeRandomStationsFrame, false, "randomFragment");
            } else randomFragment = (StationsFragment) fragmentManager.findFragmentByTag("randomFragment");
            ((LinearLayout) view.findViewById(R.id.randomStationsContainer)).setOnClickListener(new ClickHandler(randomFragment, 4, preferences));
        }

        ((LinearLayout) view.findViewById(R.id.favoritesContainer)).setOnClickListener(new DetailsClickListener(this, 0));
        ((LinearLayout) view.findViewById(R.id.historyContainer)).setOnClickListener(new DetailsClickListener(this, 1));
        ((LinearLayout) view.findViewById(R.id.songFavoritesContainer)).setOnClickListener(new DetailsClickListener(this, 2));
        ((LinearLayout) view.findViewById(R.id.songHistoryContainer)).setOnClickListener(new DetailsClickListener(this, 3));

        ((Button) view.findViewById(R.id.favoritesNewButton)).setOnClickListener(new BottomSheetClickListener(fragmentManager, 1));
        ((Button) view.findViewById(R.id.historyNewButton)).setOnClickListener(new BottomSheetClickListener(fragmentManager, 0));

        // With ads off, the method stops here, so no consent request is made and no ad is loaded.
        if (!App.adsEnabled) {
            return;
        }

        // Request a consent information update before ads are shown
        Context applicationContext = hostActivity.getApplicationContext();
        // Created on first use with the application context, then shared through the static field
        // by every later caller.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(applicationContext);
        }
        final ConsentManager consentManager = ConsentManager.instance;
        final AppCompatActivity activity = hostActivity;
        ConsentCallback consentCallback = new ConsentCallback(this, 8, consentManager);
        // The builder is given no test devices or test region, so the request carries no debug
        // override.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity).build();
        // Marks the request as not tagged for users under the age of consent.
        ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false);
        parametersBuilder.setConsentDebugSettings(debugSettings);
        ConsentRequestParameters parameters = parametersBuilder.build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Success goes to ConsentUpdateListener with code 3, and failure goes to ResultCallback
        // with code 22. Both wrap the same ConsentCallback.
        ConsentUpdateListener successListener = new ConsentUpdateListener(consentManager, activity, consentCallback, 3);
        ResultCallback failureListener = new ResultCallback(consentCallback, 22);
        // The update runs on the requester's executor, so onViewCreated returns before consent is known and
        // the callbacks arrive later.
        consentInformation.requestConsentInfoUpdate(activity, parameters, successListener, failureListener);
    }

    /**
     * Acts only on a non-null container tagged "homeNativeAdContainerTop". The container is stored
     * once and reused, so later calls keep the container from the first call.
     */
    public final void setupNativeAd(
            final AppCompatActivity activity, final FrameLayout homeNativeAdContainerTopFrameLayout
    ) {
        // A container with any other tag is ignored, so nothing is loaded into it.
        if (homeNativeAdContainerTopFrameLayout != null &&
                homeNativeAdContainerTopFrameLayout.getTag().equals("homeNativeAdContainerTop")
        ) {
            if (nativeAdContainer == null) nativeAdContainer =
                    homeNativeAdContainerTopFrameLayout;
            FrameLayout adContainer = nativeAdContainer;
            Context context = activity;
            // The ad unit id is read from a string resource, so it can be changed without touching
            // this code.
            String adUnitId = context.getString(R.string.native_ad_unit);
            i3.c_2 adLoaderBuilder = new i3.c_2(context, adUnitId);
            p3.G_2 loaderBuilder = adLoaderBuilder.b;
            ResultCallback adLoadedCallback = new ResultCallback(adContainer, 23);
            // Any RemoteException is caught here, so the options step and the load below still
            // run.
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.L4(new M8(adLoadedCallback, 1));
            } catch (RemoteException e) {
                t3.j.j("Failed to add google native ad listener", e);
            }
            new e3.u_2(7);
            com.google.android.gms.internal.ads.m1_2 videoOptions = new com.google.android.gms.internal.ads.m1_2();
            videoOptions.a = true;
            videoOptions.b = false;
            videoOptions.c = false;
            // Failure in this step is also caught, so the load is still requested without these
            // options.
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                p3.T0_2 videoOptionsParcel = new p3.T0_2(videoOptions);
                loaderBuilder.L2(new Y7(4, false, -1, false, 1, videoOptionsParcel, false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                t3.j.j("Failed to specify native ad options", e);
            }
            adLoaderBuilder.b(new NativeAdListener());
            adLoaderBuilder.a().a(MediaHelper.buildAdRequest());
        }
    }
}

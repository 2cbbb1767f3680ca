/*
 * Holds process-wide state in static fields that other classes read and write directly, and picks
 * the theme once at startup. onCreate records the instance for getInstance, resolves themeResId
 * from the THEME_STYLE preference, builds the interstitial manager and registers itself for
 * activity callbacks. Those callbacks keep currentActivity on the foreground activity and count
 * started activities, calling the background hook when the count drops to zero.
 */
package com.melsanex.radiomobi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.melsanex.radiomobi.ui.MainActivity;

import ads.AppAdLoadCallback;
import ads.AppLifecycleCallback;
import ads.InterstitialAdManager;
import app.db.dao.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The application: app-wide caches and flags, the theme chosen in THEME_STYLE and the ad managers.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static App instance;
    public static ArrayList<ValueHolder> stations = new ArrayList<>();
    public static ArrayList<Integer> playbackHistory = new ArrayList<>();
    public static int sessionIndex, defaultIconRes;
    public static MainActivity mainActivity;
    public static Activity currentActivity;
    public static boolean adsEnabled = true, adsRemoved, appOpenShown, adRequested, adLoading, nightMode, buffering,
            consentRequired, castDisconnected, trialUnlocked;
    // True while no cast session has taken over playback.
    public static boolean paused = true;
    /**
     * Maps a station name to its index in recentStations; CountrySearchCallback clears and refills
     * the two together.
     */
    public static HashMap<String, Integer> stationMap = new HashMap<>();
    public static List favorites = new ArrayList(), recentStations = new ArrayList();

    public InterstitialAd interstitialAd;
    public Object lifecycleObserver;
    public InterstitialAdManager adManager;
    public int themeResId;
    public boolean navigateListFavorite;
    private int startedActivities;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The file name is the package's default shared preferences file, and Theme.Two is used
        // when the key is missing.
        String style = getSharedPreferences(getPackageName() + "_preferences", 0).getString("THEME_STYLE", "Theme.Two");
        themeResId = getResources().getIdentifier(style, "style", getPackageName());
        // getIdentifier gives 0 for a stored name with no matching style resource, so the built-in
        // Theme_Two id is used instead.
        if (themeResId == 0) {
            themeResId = R.style.Theme_Two;
        }
        adManager = new InterstitialAdManager(this);
        registerActivityLifecycleCallbacks(this);
    }

    public List getFavoriteList() {
        return favorites;
    }

    public void setNavigateListFavorite(boolean navigate) {
        navigateListFavorite = navigate;
    }

    public void setOnFavoritesFragment(boolean navigate) {
        setNavigateListFavorite(navigate);
    }

    /** Loads the between-songs interstitial unless one is held or already requested. */
    public void loadAdsOnce() {
        if (adsEnabled && interstitialAd == null && !adRequested) {
            // Set before the request, so a second call made before the load completes returns
            // early instead of loading again.
            adRequested = true;
            InterstitialAd.load(this, getString(R.string.admob_interstitial), new AdRequest.Builder().build(),
                    new AppAdLoadCallback(this));
        }
    }

    @Override public void onActivityStarted(Activity activity) { startedActivities++; currentActivity = activity; }
    @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
    @Override public void onActivityStopped(Activity activity) {
        // Android starts the next activity before stopping the previous one, so moving between
        // screens counts 1 → 2 → 1 and only leaving the app reaches 0.
        if (--startedActivities == 0) {
            new AppLifecycleCallback(this).onAppBackgrounded();
        }
    }
    @Override public void onActivityDestroyed(Activity activity) {
        // Clears the reference only if it still points at this activity, so destroying an older
        // activity leaves a newer one's reference intact.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
    @Override public void onActivityCreated(Activity activity, Bundle state) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle out) { }
}

/*
 * Drives app startup from a splash screen. onAttach stores the host MainActivity as listener,
 * saves its system UI flags and hides the bars. onResume posts StartupStep runnables to the main
 * thread or starts them on new threads, choosing which ones by comparing the bundled
 * stations.version asset with the DB_VERSION preference. The first onStart restores filters,
 * system UI and launch counters on the activity, then drops the listener so later starts do
 * nothing. loadAllData parses the bundled station and tag JSON assets, numbers the entries and
 * hands them to background RadioTasks, while further steps are posted at fixed delays.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.android.gms.internal.ads.PurchaseUpdateListener;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;

import app.db.dao.ConfigItem;
import app.db.dao.Station;
import app.dbtask.RadioTask;
import app.housekeeping.ListManager;
import com.google.gson.reflect.TypeToken;
import app.util.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class StartupFragment extends Fragment {
    /**
     * baseUrl is read from the server string resource in onAttach, and serverUrl starts as a copy
     * of it.
     */
    public String baseUrl, serverUrl;
    public boolean versionCheckDone;
    public AppCompatActivity hostActivity;
    /**
     * This is set on the first resume, so later resumes skip the whole loading block until
     * runStartupTasks clears it.
     */
    public boolean loadingInProgress;

    public boolean needsRefresh;

    public boolean paused;
    public SharedPreferences prefs;
    /**
     * loadAllData appends to this list in asset order, and sendStationsToServer does nothing while
     * it is empty.
     */
    public List stations;

    /**
     * This holds the text of the stations.version asset. A null value makes onResume skip the
     * version comparison and its steps.
     */
    public String dbVersion;
    public FragmentListener listener;
    /**
     * The handler is bound to the main looper, so steps posted from worker threads still run on
     * the UI thread.
     */
    public final Handler mainHandler;

    public final boolean firstStart;
    public TextView statusText;
    public TextView detailText;
    public TextView countText;

    public String cachedValue;

    /**
     * This list is static and shared by every instance, and loadAllData replaces it with the
     * parsed tags.
     */
    public static List tags = new ArrayList();
    /**
     * The flag is false from attach until onStart runs.
     */
    public boolean active;


    public StartupFragment() {
        this.loadingInProgress = false;
        this.firstStart = true;
        new ArrayList(Arrays.asList("remove_visual_ads", "paid_theme_pack_one", "paid_theme_pack_two"));
        this.stations = new ArrayList();

        this.active = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.needsRefresh = false;
    }


    public static void postRequest(StartupFragment fragment, String url) {
        // An empty URL is ignored. Otherwise the client gets 3-second connect and read timeouts
        // and a User-Agent made of the app name and a fixed version string.
        if (!url.isEmpty()) {
            try {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(3L, unit).readTimeout(3L, unit);
                OkHttpClient client = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.header("User-Agent", fragment.getString(R.string.app_name) + "/1.13.12");
                requestBuilder.url(url);

                Request request = requestBuilder.build();
                // enqueue is asynchronous, so VersionCheckCallback kind 4 receives the response on
                // an OkHttp thread, and only errors while building the request are caught here.
                client.newCall(request).enqueue(new VersionCheckCallback(fragment, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so hostActivity is already set. The no-limits window flag
        // added here is cleared at the end of the first onStart.
        hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.prefs = AppUtils.getPreferences(hostActivity);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.startup_screen, container, false);
        // Any dialog shown under the DIALOG tag is dismissed while the splash view is built.
        AppUtils.dismissDialog(hostActivity, "DIALOG");
        this.statusText = view.findViewById(R.id.tv_main_text);
        this.detailText = view.findViewById(R.id.tv_message_text);
        this.countText = view.findViewById(R.id.tv_count_text);

        return view;
    }

    @Override
    public final void onStart() {
        this.active = true;
        super.onStart();


        // The listener set in onAttach is the MainActivity itself. It is dropped at the end of the
        // first start, so a later start (after a stop) has nothing more to do here.
        MainActivity mainActivity = (MainActivity) this.listener;
        if (mainActivity == null) return;
        mainActivity.setupPager();

        // COUNTRY_FILTER is lower-cased before use, and the TAG_FILTER value is used as stored.
        String country = mainActivity.preferences.getString("COUNTRY_FILTER", "").toLowerCase();
        String tag = mainActivity.preferences.getString("TAG_FILTER", "");

        boolean firstRun = mainActivity.preferences.getBoolean("FIRST_RUN", true);
        if (firstRun) {
            String code = mainActivity.preferences.getString("COUNTRY_CODE", "");
            // Cleared in onResume, after its own FIRST_RUN check, so that the first-run lookup runs once.


            if (code == null || code.isEmpty()) mainActivity.clearFilters();
            else {
                RadioTask task = new RadioTask(new MenuHolder(mainActivity, 2), 4);
                task.execute(mainActivity.getApplicationContext(), code);
            }
        } else if ((mainActivity.searchView != null) && (!mainActivity.searchView.getQuery().toString().isEmpty())) {
            mainActivity.filterStations(mainActivity.searchView.getQuery().toString(), country, tag);
        } else {
            // Each saved filter is applied only when it is non-empty, so a country can be restored
            // without a tag, and the other way round.
            if (country != null && !country.equals("")) mainActivity.selectCountry(country, false);
            if (tag != null && !tag.equals("")) mainActivity.selectTag(tag, false);
        }

        // restore the system UI visibility saved in onAttach
        if (!mainActivity.fullScreen) {
            mainActivity.self.getWindow().getDecorView().setSystemUiVisibility(mainActivity.pendingCount);

        }

        boolean isThemeAppliedEarlier = mainActivity.preferences.getBoolean("NEW_THEME_APPLIED", false);
        boolean show = mainActivity.preferences.getBoolean("SHOW_DISCOVER_NEW_STATIONS", true);
        // The discover list is loaded only when it is enabled, the randomFragment exists and
        // NEW_THEME_APPLIED is not set.
        if (show) {
            StationsFragment randomFragment = (StationsFragment) mainActivity.fragmentManager.findFragmentByTag("randomFragment");
            if (randomFragment != null) {
                if (!isThemeAppliedEarlier) {
                    randomFragment.loadStations(mainActivity.selectedCountry, mainActivity.selectedTags);
                }
            }
        }

        Intent intent = mainActivity.getIntent();
        // The launching intent is handled after the filters are restored.
        mainActivity.handleIntent(intent);

        // START_COUNT grows by one on each first start: for example, 4 becomes 5 and
        // pendingPosition is 5. With DONT_ASK set, the stored count still grows but
        // pendingPosition becomes 0.
        int startCount = mainActivity.preferences.getInt("START_COUNT", 0);
        mainActivity.pendingPosition = 1 + startCount;

        boolean dontAsk = mainActivity.preferences.getBoolean("DONT_ASK", false);

        mainActivity.preferences.edit().putInt("START_COUNT", mainActivity.pendingPosition).apply();
        if (dontAsk) mainActivity.pendingPosition = 0;
        this.listener = null;
        // This clears the no-limits flag that onCreate added to the window.
        this.hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


        Context applicationContext = this.hostActivity.getApplicationContext();
        App.getInstance();

        // Last, RadioTask action 2 runs on the application context with a ListManager callback of
        // kind 27.
        RadioTask cleanupTask = new RadioTask(new ListManager(27), 2);
        cleanupTask.execute(applicationContext);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        // While loading is in progress, a resume does nothing here, so returning from a pause
        // mid-load does not start a second load.
        if (!this.loadingInProgress) {
            if (this.firstStart) {
                this.loadingInProgress = true;
            }

            // Step 0 is posted on every resume that gets past the check above.
            this.mainHandler.post(new StartupStep(this, 0));
            if (this.firstStart) {
                // A mismatch between the asset version and DB_VERSION, including the case where no
                // version is stored and the default is empty, posts step 15 and runs step 16 on a
                // new thread. A match posts step 17 and runs step 18.
                this.dbVersion = AppUtils.readAssetText(this.hostActivity.getApplicationContext(), "stations.version");
                String dbPrefVersion = "";
                if (this.dbVersion != null) {
                    dbPrefVersion = AppUtils.getPreferences(this.hostActivity).getString("DB_VERSION", "");
                    if (!this.dbVersion.equals(dbPrefVersion)) {
                        this.mainHandler.post(new StartupStep(this, 15));
                        (new Thread(new StartupStep(this, 16))).start();
                    } else {
                        this.mainHandler.post(new StartupStep(this, 17));
                        (new Thread(new StartupStep(this, 18))).start();
                    }
                }
            } else {
                (new Thread(new StartupStep(this, 8))).start();
            }

            // onStart has already read FIRST_RUN as true before this clears it. Step 12 runs on a
            // new thread unless the launching intent is a VIEW whose data has a non-null last path
            // segment.
            if (this.prefs.getBoolean("FIRST_RUN", true)) {
                this.prefs.edit().putBoolean("FIRST_RUN", false).apply();
                AppCompatActivity localInstance = this.hostActivity;
                MainActivity activity = (MainActivity) localInstance;
                Intent intent = localInstance.getIntent();
                String action = intent.getAction();
                Uri data = intent.getData();
                String result = null;
                if ("android.intent.action.VIEW".equals(action) && data != null) {
                    result = data.getLastPathSegment();
                }
                if (result == null) (new Thread(new StartupStep(this, 12))).start();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A PurchaseRestorer is added to the activity's purchase listener list. The cast expects a
        // CopyOnWriteArrayList, which allows adding while the list is being iterated.
        PurchaseUpdateListener ec = ((MainActivity) this.hostActivity).purchaseListener;
        PurchaseRestorer restorer = new PurchaseRestorer();
        ((CopyOnWriteArrayList) ec.listeners).add(restorer);

    }

    public final void sendStationsToServer(String version, String key) {

        // With no stations nothing is sent. Otherwise RadioTask action 16 gets the station list
        // and the key, and PrefsSaver kind 1 keeps the version and key for its callback.
        if (!stations.isEmpty()) {
            // Step 6 is posted only when this is not the first start.
            if (!firstStart) mainHandler.post(new StartupStep(this, 6));
            RadioTask task = new RadioTask(new PrefsSaver(this, version, key, 1), 16);
            task.execute(hostActivity.getApplicationContext(), stations, key);
        }
    }

    public final void loadAllData() {
        // Steps 19, 1 and 2 are scheduled at one, two and four seconds, however long the parsing
        // below takes.
        this.mainHandler.postDelayed(new StartupStep(this, 19), 1000L);
        this.mainHandler.postDelayed(new StartupStep(this, 1), 2000L);
        this.mainHandler.postDelayed(new StartupStep(this, 2), 4000L);
        ArrayList files = new ArrayList();
        files.add("stations-00.json");
        files.add("stations-01.json");
        files.add("stations-02.json");
        files.add("stations-03.json");
        files.add("stations-04.json");


        Iterator fileIterator = files.iterator();


        // The five station assets are read in order. A file whose text comes back null is skipped
        // and the others still load.
        while (fileIterator.hasNext()) {
            String fileName = (String) fileIterator.next();
            String fileText = AppUtils.readAssetText(this.hostActivity.getApplicationContext(), fileName);
            if (fileText != null) {
                Gson gson = new Gson();
                TypeToken token = new FavoriteSongListTypeToken();

                // Each file's array is appended, so stations keeps the order of the files and of
                // the entries within them.
                this.stations.addAll((Collection) gson.fromJson(fileText, token.getType()));
            }
        }

        List stationList = this.stations;

        if (stationList != null) {
            // Every station gets its position in the combined list as its index, so the first
            // entry of the second file follows straight after the last entry of the first.
            int index = 0;

            Iterator stationIterator = stationList.iterator();


            while (stationIterator.hasNext()) {
                ((Station) stationIterator.next()).index = index++;
            }

            String text = AppUtils.readAssetText(this.hostActivity.getApplicationContext(), "tags.json");
            if (text != null) {
                // The clear empties only the old list object, because tags is then replaced by the
                // newly parsed list.
                tags.clear();
                Gson gson = new Gson();
                TypeToken token = new ChannelListTypeToken();
                tags = (List) gson.fromJson(text, token.getType());

                // Tags get priorities 0, 1, 2 and so on in the order they appear in tags.json.
                int priority = 0;
                Iterator tagIterator = tags.iterator();

                while (tagIterator.hasNext()) {
                    ConfigItem tagItem = (ConfigItem) tagIterator.next();
                    tagItem.priority = priority++;
                }

                // RadioTask action 25 gets the tags only when the parsed list is non-empty.
                if (!tags.isEmpty()) {
                    RadioTask tagsTask = new RadioTask(new TaskDispatcher(1, (byte) 0), 25);
                    tagsTask.execute(this.hostActivity.getApplicationContext(), tags);
                }
            }

            // Steps 3, 4 and 5 are scheduled 2.5, 5 and 7.5 seconds after parsing finishes.
            this.mainHandler.postDelayed(new StartupStep(this, 3), 2500L);
            this.mainHandler.postDelayed(new StartupStep(this, 4), 5000L);
            this.mainHandler.postDelayed(new StartupStep(this, 5), 7500L);
            this.sendStationsToServer(this.dbVersion, "DB_VERSION");
        }
    }

    public final void fetchStationList() {
        String url = this.baseUrl;
        // Uses the same client setup as postRequest, with the /stations path on baseUrl and
        // VersionCheckCallback kind 1, but checks for neither an empty URL nor exceptions.
        url = url + "/stations";
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(3L, unit).readTimeout(3L, unit);
        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        VersionCheckCallback callback = new VersionCheckCallback(this, 1);
        requestBuilder.header("User-Agent", this.getString(R.string.app_name) + "/1.13.12");
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(callback);

    }

    public final void refreshStations(boolean resetState) {
        // RadioTask action 22 runs on the application context, and PlaybackCallback receives the
        // resetState flag.
        RadioTask task = new RadioTask(new PlaybackCallback(this, resetState), 22);
        task.execute(this.hostActivity.getApplicationContext());
    }

    public final void postRefresh(int version) {
        // Posting to the main handler lets worker threads call this, and StartupCountUpdate kind 0
        // gets the value.
        this.mainHandler.post(new StartupCountUpdate(this, version, 0));
    }

    public final void setProgress(int value) {
        postRefresh(value);
    }

    public final void continueStartup(boolean resetState) {
        refreshStations(resetState);
    }


    public final void runStartupTasks() {
        Context context = this.hostActivity.getApplicationContext();
        // Starts RadioTask actions 1 and 26, each with its own TaskDispatcher kind, and does not
        // wait for either of them.
        TaskDispatcher cachingDispatcher = new TaskDispatcher(17, (byte) 0);
        RadioTask cachingTask = new RadioTask(cachingDispatcher, 1);
        cachingTask.execute(context);

        Context context2 = this.hostActivity.getApplicationContext();
        TaskDispatcher dispatcher = new TaskDispatcher(16, (byte) 0);
        RadioTask task = new RadioTask(dispatcher, 26);
        task.execute(context2);
        // Clearing this lets the next onResume run the loading block again.
        this.loadingInProgress = false;
        SharedPreferences prefs = AppUtils.getPreferences(this.hostActivity);
        int startCount = prefs.getInt("START_COUNT", 0);
        // runOnUiThread lets this method be called from a worker thread while the start count
        // still reaches StartupCountUpdate kind 1 on the UI thread.
        this.hostActivity.runOnUiThread(new StartupCountUpdate(this, startCount, 1));
    }


    @Override
    public final void onAttach(Context context) {
        {
            super.onAttach(context);
            this.hostActivity = (AppCompatActivity) this.getActivity();
            this.baseUrl = this.getResources().getString(R.string.server);
            this.serverUrl = this.baseUrl;
            // A host that is not a FragmentListener is rejected with a RuntimeException, and the
            // cast below also requires the host to be a MainActivity.
            if (!(context instanceof FragmentListener)) {
                throw new RuntimeException(context + " must implement listener");
            } else {
                this.listener = (FragmentListener) context;
                MainActivity activity = (MainActivity) context;
                // remember the current system UI visibility, then hide the system bars while starting up
                int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                // pendingCount holds the visibility flags saved here until the first onStart
                // restores them.
                activity.pendingCount = visibility;
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // The fragment stays inactive until onStart sets the flag.
                this.active = false;
            }
        }
    }
}

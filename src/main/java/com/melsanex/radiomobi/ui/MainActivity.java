/*
 * Runs the main screen of the radio app. It holds a tabbed pager of station lists, a bottom player
 * bar, toolbar search, banner and rewarded ads, a sleep timer, Cast playback state and in-app
 * purchases. A tag or country filter is saved to preferences and pushed into pager page 1 by a
 * RadioTask whose FilterState callback reloads the list, while typed text filters the loaded
 * adapter in place. onCreate wires views, listeners, database observers, Cast and billing,
 * onResume reconnects the media browser and enforces the ad trial window, and onDestroy unwinds
 * those pieces. Most state sits in public fields, and the listener objects built here all receive
 * this activity.
 */
package com.melsanex.radiomobi.ui;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.TooltipCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.PurchaseUpdateListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.service.RadioService;

import billing.BillingConnectionListener;
import cast.SessionListener;
import app.dbtask.RadioTask;
import app.filter.ListFilter;
import media.MediaBrowserCallback;
import player.SoundPlayer;
import search.SearchFocusListener;
import theme.ThemeColors;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements several host interfaces so fragments and dialogs can call back into it. Its fields
 * are public, so any object handed this activity can read or change them, including the many
 * listeners constructed with this in onCreate and onCreateOptionsMenu.
 */
public class MainActivity extends AppCompatActivity
        implements MainUiContract, FragmentListener,
        LibrariesListener, SearchHostListener, StationMarker,
        SettingsFragmentListener, MarkerInterface {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Set only by updateCastState, once a connected session exists, and null until then. The
     * callback it registers is kept in remoteMediaClientCallback so that onDestroy can unregister
     * that same instance.
     */
    public RemoteMediaClient remoteMediaClient;
    public SessionListener remoteMediaClientCallback;
    public MediaMetadataCompat mediaMetadata;
    public CardView drawerCard;
    public ImageButton playButton;
    /**
     * Created by ensureMediaBrowser. Its browser is built and connected in onResume, then
     * disconnected and released in onDestroy, so it must exist before either of those runs.
     */
    public SoundPlayer mediaBrowserHelper;
    public LinearLayout bottomLayout;
    public ImageButton sleepTimerButton, shareButton;
    public CardView contentCard, adContainerCard;
    public FragmentManager fragmentManager;
    public MainPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public ImageView logoImage, artworkImage;
    public TextView titleText, subtitleText;
    public ViewPager viewPager;
    /**
     * Holds the last non-null value passed to updateArtwork. A later call with null reuses it.
     */
    public String lastTitle;
    /**
     * Kept so that onDestroy can cancel a running countdown. onCreate restarts one from
     * sleepTimerRemaining after a restore.
     */
    public CountDownTimer sleepTimer;
    public RewardedAd rewardedAd;
    public PurchaseUpdateListener purchaseListener;
    public CastContext castContext;
    public CastSession castSession;
    public AppBarLayout appBarLayout;
    public View rootView;
    public FrameLayout sideFrame;
    public ContentLoadingProgressBar progressBar;
    public StationDetails nowPlayingDetails;
    public SearchView searchView;
    public Menu optionsMenu;
    public MainCallbacks appListener;
    /**
     * Product ids for the billing manager. They are filled in the constructor, and onCreate hands
     * this same list object to the manager.
     */
    public final ArrayList<String> purchaseSkus;
    /**
     * Set to this early in onCreate and used as the context in most methods. Any method that reads
     * it must therefore not run before onCreate.
     */
    public MainActivity self;
    /**
     * restoredFromState is true when onCreate received saved state. In that case the startup
     * fragment is not added, setupPager may run at once, and onResume restarts the activity if the
     * pager is still missing.
     */
    public boolean fullScreen, restoredFromState;
    public String pendingTitle, searchHint, pendingSubtitle;
    /**
     * bottomSheetState is written by updateCastState: 1 for the pause icon, 2 for idle or paused,
     * 3 for buffering or loading. layoutMode stores the last orientation given to
     * applyLayoutWidth. selectedStation is compared with the list sheet's stationId.
     */
    public int pendingPosition, bottomSheetState, layoutMode, pendingCount, selectedStation;
    public CharSequence pendingLabel;
    public String currentSongTitle;
    public boolean pendingFlag;
    /**
     * Assigned first in attachBaseContext, before onCreate runs, so the language preference can be
     * read. onCreate assigns it again.
     */
    public SharedPreferences preferences;
    public AdView adView;
    /**
     * At most one of the two filters is set at a time: selectTag empties the country,
     * selectCountry empties the tags, and clearFilters empties both. lastArtwork is the artwork
     * value last loaded by updateArtwork.
     */
    public String selectedCountry = "",
            selectedTags = "", lastArtwork = "";
    public boolean sleepTimerSet;
    public boolean stationSelected = false;

    /**
     * A value of -1 means no countdown remains. onSaveInstanceState stores it, and onCreate
     * restarts a timer only when the restored value is above zero.
     */
    public long sleepTimerRemaining = -1;

    /**
     * Only fills purchaseSkus. Views, preferences and listeners are set up later, in
     * attachBaseContext and onCreate.
     */
    public MainActivity() {
        super();
        purchaseSkus = new ArrayList<>(Arrays.asList("remove_visual_ads", "paid_theme_pack_one", "paid_theme_pack_two"));
    }

    /**
     * Applies a tag filter. It clears the country, saves both filters, labels tab 1 with the tag
     * and a close button, and reloads page 1 sorted by click count. With fromTagsTab, the pager
     * first jumps to page 1 without animation. The search hint is then built from the raw tag, so
     * a later home press can pre-fill it.
     */
    public final void selectTag(String tag, boolean fromTagsTab) {
        selectedTags = tag;
        selectedCountry = "";
        // Saving comes first, so the filter persists even when page 1 has no adapter yet and
        // nothing is reloaded below.
        saveFilters();

        if (fromTagsTab) {
            viewPager.setCurrentItem(1, false);
        }

        Fragment fragment = findStationFragment();
        TabLayout.Tab tab = tabLayout.getTabAt(1);

        if (tab != null) {
            setTabLabel(tab, tag, false);
        }

        // Tab 1 is expected to hold a StationListFragment. Reloading happens only once its adapter
        // exists.
        StationListFragment fragment2 = (StationListFragment) fragment;

        if (fragment2.adapter != null) {
            fragment2.progressBar.setVisibility(View.VISIBLE);
            // The tag goes into currentQuery and lastQuery is emptied. selectCountry does the
            // reverse, putting the country into lastQuery and emptying currentQuery.
            fragment2.adapter.currentQuery = tag;
            fragment2.adapter.lastQuery = "";

            // The arguments are the context, country, tag, sort key and a flag. Here the country
            // is empty and the tag sits in the third position. clearFilters and selectCountry pass
            // the same shape with different values.
            new RadioTask(new FilterState(fragment2, 0), 17).execute(
                    fragment2.getContext(), "", tag, "clickCount", false
            );
        }

        // For the tag "jazz", the hint is the localized search_stations_in text followed by
        // "jazz", unchanged. selectCountry capitalizes its value instead.
        searchHint = getString(R.string.search_stations_in) + tag;
    }

    /**
     * Starts playback of the given station through AppUtils, marks that a station was chosen, and
     * stores the id as LAST_STATION. Nothing in this class sets stationSelected back to false.
     */
    public final void selectStation(int id) {
        AppUtils.playStation(self, id, true);
        stationSelected = true;
        preferences.edit().putInt("LAST_STATION", id).apply();
    }

    /**
     * Runs before onCreate, which is why the saved LANGUAGE must be applied here for every later
     * resource lookup to use it. A missing or empty preference keeps the system locale. A value
     * such as "de" wraps base in a configuration context carrying that locale.
     */
    @Override
    public final void attachBaseContext(Context base) {
        Context context = base;
        preferences = AppUtils.getPreferences(base);
        String lang = preferences.getString("LANGUAGE", "");

        if (lang != null) {
            if (!lang.isEmpty()) {
                Locale locale = new Locale(lang);
                // The configuration obtained from the base resources is given the new locale. A
                // new context is then built from it, and that context replaces base for the rest
                // of the activity.
                Configuration configuration = base.getResources().getConfiguration();
                configuration.setLocale(locale);
                context = base.createConfigurationContext(configuration);
            }
        }

        super.attachBaseContext(context);
    }

    /**
     * Handles only ACTION_VIEW intents that carry a data URI. The last path segment must parse as
     * an integer station id, which a RadioTask then looks up with a StationIdCallback. A URI
     * ending in /1234 yields id 1234, while one ending in /abc shows the not_found toast. Other
     * actions do nothing. It is called from onNewIntent.
     */
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        String lastSegment = null;

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            lastSegment = data.getLastPathSegment();

        }

        // When there is no data, or no last segment, lastSegment stays null and the method returns
        // without any message.
        if (lastSegment != null) {
            try {
                int stationId = Integer.parseInt(lastSegment);

                new RadioTask(new StationIdCallback(this, stationId, 0), 18
                ).execute(self, stationId);
            } catch (NumberFormatException e) {
                Toast.makeText(self, getResources().getString(
                        R.string.not_found), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing while ads are disabled. Otherwise it shows both ad cards, sets ad_card's height
     * to the height of the ad size AppUtils computes for this screen, moves adView into ad_frame
     * and loads a new request. It runs again after rotation with a new AdView, and again when the
     * trial ends.
     */
    public final void updateAd() {
        if (App.getInstance().adsEnabled) {
            CardView adCard = findViewById(R.id.ad_card);

            adCard.setVisibility(View.VISIBLE);
            adContainerCard.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = adCard.getLayoutParams();
            params.height = AppUtils.getScreenWidthDp(self).getHeightInPixels(self);
            adCard.setLayoutParams(params);

            try {
                FrameLayout adFrame = findViewById(R.id.ad_frame);
                MainActivity context = self;

                // The unit id is set only while it is still unset, so repeated calls on the same
                // AdView do not set it twice. A new AdView created after rotation gets it here
                // again.
                if (adView.getAdUnitId() == null) {
                    adView.setAdUnitId(context.getString(R.string.admob_banner));
                }

                // The same adView may already sit in this frame from an earlier call. Removing all
                // children first keeps addView from failing on a view that still has a parent, and
                // leaves exactly one banner in the frame.
                adFrame.removeAllViews();
                adFrame.addView(adView);
                AdRequest request = AppUtils.createSessionOptions();
                adView.setAdSize(AppUtils.getScreenWidthDp(context));
                adView.loadAd(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads a rewarded ad with the admob_app_open unit id, sending the result to an
     * InterstitialAdCallback that holds this activity. onResume calls it when the trial ends.
     */
    public final void loadNativeAd() {
        AdRequest request = AppUtils.createSessionOptions();

        RewardedAd.load(this, getString(R.string.admob_app_open), request,
                new InterstitialAdCallback(this));
    }

    /**
     * Resets both filters and the search hint, saves the empty values, and switches to page 1. It
     * then reloads page 1 without a filter, collapses any expanded toolbar action view, and labels
     * tab 1 with all_stations without a close button.
     */
    public final void clearFilters() {
        selectedTags = "";
        selectedCountry = "";
        searchHint = "";
        saveFilters();
        Fragment fragment = findStationFragment();
        // The page switch happens even when the reload below is skipped because the page has no
        // adapter yet.
        viewPager.setCurrentItem(1, false);

        // As in selectTag and selectCountry, a page whose view is not made yet (no adapter) is not reloaded.
        if (fragment != null && ((StationListFragment) fragment).adapter != null) {
            StationListFragment fragment2 = (StationListFragment) fragment;
            View progress = fragment2.progressBar;

            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }

            fragment2.adapter.currentQuery = "";
            fragment2.adapter.lastQuery = "";
            // Both the country and tag arguments are empty, so the task loads the unfiltered list,
            // still sorted by click count.
            new RadioTask(new FilterState(fragment2, 2), 17).execute(
                    fragment2.getContext(), "", "", "clickCount", false
            );

        }

        toolbar.collapseActionView();
        TabLayout.Tab tab = self.tabLayout.getTabAt(1);

        if (tab != null) {
            String defaultTitle = getResources().getString(R.string.all_stations);
            // Passing true hides tab 1's close button and drops its icon, because with no filter
            // there is nothing left to clear.
            setTabLabel(tab, defaultTitle, true);
        }
    }

    /**
     * Writes both current filters and pushes each onto its recent-values list. Every filter change
     * calls it, clearFilters included, so addRecentValue also receives empty strings.
     */
    public final void saveFilters() {
        preferences.edit().putString("TAG_FILTER", selectedTags).apply();
        preferences.edit().putString("COUNTRY_FILTER", selectedCountry).apply();
        AppUtils.addRecentValue(preferences, "LAST_COUNTRIES", selectedCountry);
        AppUtils.addRecentValue(preferences, "LAST_TAGS", selectedTags);
    }

    /**
     * Acts only on page 1, and only when the pager has already created it. An empty query reloads
     * the list from the given country and tags through a RadioTask. Any other text goes to a
     * ListFilter on the page's current adapter, with no database task. For example, "" with
     * country "france" reloads French stations, while "rock" filters the loaded list by "rock".
     */
    public final void filterStations(String query, String country, String tags) {
        // Every tab is visited, but only index 1 is acted on. Pages the adapter has not cached are
        // skipped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Fragment fragment = pagerAdapter.getCachedFragment(i);

            if (fragment == null) {
                continue;
            }

            if (i == 1) {
                StationListFragment fragment2 = (StationListFragment) fragment;
                fragment2.progressBar.setVisibility(View.VISIBLE);
                // stationsQuery takes the query even when it is empty, so an earlier search text
                // does not linger on the page.
                fragment2.stationsQuery = query;

                if (query.isEmpty()) {
                    new RadioTask(new FilterState(fragment2, 1),
                            17).execute(fragment2.getContext(), country, tags, "clickCount", false
                    );
                } else {
                    new ListFilter(fragment2.adapter, 2).filter(query);
                }
            }

        }
    }

    /**
     * The remote media client is attached and its callback registered only while remoteMediaClient is
     * null, so a connected session is registered once.
     */
    public final void updateCastState() {
        // Only the first call with a connected session attaches the client. Later calls reuse it
        // and only refresh the buttons below.
        if (remoteMediaClient == null) {
            if (castSession != null) {
                if (castSession.isConnected()) {
                    remoteMediaClient = castSession.getRemoteMediaClient();
                    remoteMediaClientCallback = new SessionListener(this, 3);
                    remoteMediaClient.registerCallback(remoteMediaClientCallback);
                }
            }
        }

        // Both lookups use the BOTTOM_SHEET tag. The type of the fragment attached there decides
        // which of the two sheet references is set, and the other stays null.
        Fragment fragment = fragmentManager.findFragmentByTag("BOTTOM_SHEET");
        ListSheetFragment nowPlayingFragment = null;
        ListFragment listFragment = null;

        if (fragment instanceof ListSheetFragment) {
            nowPlayingFragment = (ListSheetFragment) fragment;
        }

        Fragment listFrag = fragmentManager.findFragmentByTag("BOTTOM_SHEET");

        if (listFrag instanceof ListFragment) {
            listFragment = (ListFragment) listFrag;
        }

        // Without a remote client or media status, nothing below runs, so the player bar keeps
        // whatever state it had.
        if (remoteMediaClient != null) {
            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();

            if (mediaStatus != null) {
                // Player states: 1 idle, 3 paused, 4 buffering, 5 loading
                switch (mediaStatus.getPlayerState()) {
                    // Idle and paused show the play icon and hide the spinner, with
                    // bottomSheetState 2. The list sheet's buttons change only when the sheet
                    // shows the currently selected station.
                    case 3:
                    case 1:
                        playButton.setImageResource(R.drawable.ic_play);
                        progressBar.setVisibility(View.INVISIBLE);
                        bottomSheetState = 2;

                        if (nowPlayingFragment != null) {
                            nowPlayingFragment.playPauseImage.setImageResource
                                    (R.drawable.ic_play_white);
                            nowPlayingFragment.loadingBar.setVisibility(View.INVISIBLE);
                        }

                        if (listFragment != null) {
                            if (selectedStation == listFragment.stationId) {
                                listFragment.playButton.setImageResource(
                                        R.drawable.ic_play_circle);
                                listFragment.progressBar.setVisibility(View.INVISIBLE);
                            }
                        }

                        break;
                    // Buffering keeps the play icon but shows the spinners, with bottomSheetState
                    // 3.
                    case 4:
                        playButton.setImageResource(R.drawable.ic_play);
                        progressBar.setVisibility(View.VISIBLE);
                        bottomSheetState = 3;

                        if (nowPlayingFragment != null) {
                            nowPlayingFragment.playPauseImage.setImageResource
                                    (R.drawable.ic_play_white);
                            nowPlayingFragment.loadingBar.setVisibility(View.VISIBLE);
                        }

                        if (listFragment != null) {
                            if (selectedStation == listFragment.stationId) {
                                listFragment.playButton.setImageResource(R.drawable.ic_play_circle);
                                listFragment.progressBar.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                    // Loading looks the same as buffering. In addition, while the App instance
                    // reports buffering, playback on the receiver is paused through the session's
                    // client.
                    case 5:
                        playButton.setImageResource(R.drawable.ic_play);
                        progressBar.setVisibility(View.VISIBLE);
                        bottomSheetState = 3;

                        if (App.getInstance().buffering) {
                            RemoteMediaClient client = castSession.getRemoteMediaClient();
                            client.pause();
                        }

                        if (nowPlayingFragment != null) {
                            nowPlayingFragment.playPauseImage.setImageResource
                                    (R.drawable.ic_play_white);
                            nowPlayingFragment.loadingBar.setVisibility(View.VISIBLE);
                        }

                        if (listFragment != null) {
                            if (selectedStation == listFragment.stationId) {
                                listFragment.playButton.setImageResource(R.drawable.ic_play_circle);
                                listFragment.progressBar.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                    // Every other player state shows the pause icons and hides the spinners, with
                    // bottomSheetState 1.
                    default:
                        playButton.setImageResource(R.drawable.ic_pause);
                        progressBar.setVisibility(View.INVISIBLE);
                        bottomSheetState = 1;

                        if (nowPlayingFragment != null) {
                            nowPlayingFragment.playPauseImage.setImageResource
                                    (R.drawable.ic_pause_white);
                            nowPlayingFragment.loadingBar.setVisibility(View.INVISIBLE);
                        }

                        if (listFragment != null) {
                            if (selectedStation == listFragment.stationId) {
                                listFragment.playButton.setImageResource(R.drawable.ic_pause_circle);
                                listFragment.progressBar.setVisibility(View.INVISIBLE);
                            }
                        }

                        break;
                }
            }
        }


    }

    /**
     * In landscape, the drawer card and the side frame each get three quarters of the screen
     * width. In portrait, both get -1, which is MATCH_PARENT. For a 2400 px display, (2400 / 4) *
     * 3 = 1800 px. Because the division happens first, 2403 px also gives 1800. Any other
     * orientation leaves the widths unchanged but is still stored in layoutMode.
     */
    public final void applyLayoutWidth(int orientation) {
        ViewGroup.LayoutParams contentParams = drawerCard.getLayoutParams();
        ViewGroup.LayoutParams sideParams = sideFrame.getLayoutParams();
        int width;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics landscapeMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(landscapeMetrics);
            width = (landscapeMetrics.widthPixels / 4) * 3;
            contentParams.width = width;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = (metrics.widthPixels / 4) * 3;
            sideParams.width = width;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            contentParams.width = -1;
            sideParams.width = -1;
        }

        layoutMode = orientation;
        drawerCard.setLayoutParams(contentParams);
    }

    /**
     * Hides the soft keyboard for the focused view, if there is one. It then shows the root view
     * and the bottom player bar again and takes focus from the search field. searchView must exist
     * first, and it is only set in onCreateOptionsMenu.
     */
    public final void hideKeyboard() {
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        rootView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        searchView.clearFocus();
    }

    /**
     * Runs only on API 23 and later. Theme_Two gets light status bar icons and the light theme
     * color. Theme_Four gets the dark color and keeps its icon style. Any other theme leaves the
     * status bar as the theme drew it.
     */
    public final void applyStatusBarColor(View view) {
        int color2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int theme = App.getInstance().themeResId;

            if (theme == R.style.Theme_Two) {
                // The light flag is OR-ed into the current flags, so the fullscreen flags set
                // elsewhere are kept.
                view.setSystemUiVisibility(view.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                color2 = ThemeColors.getLightColor(this);
                self.getWindow().setStatusBarColor(color2);
            }  else if (theme == R.style.Theme_Four) {
                color2 = ThemeColors.getDarkColor(this);
                self.getWindow().setStatusBarColor(color2);
            }
        }
    }

    /**
     * Works like applyStatusBarColor for the navigation bar, but only on API 27 and later.
     * Theme_Two adds the light navigation flag on top of the existing flags.
     */
    public final void applyNavigationBarColor(View view) {
        int color;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            int theme = App.getInstance().themeResId;

            if (theme == R.style.Theme_Two) {
                view.setSystemUiVisibility(view.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                color = ThemeColors.getLightColor(this);
                self.getWindow().setNavigationBarColor(color);
            }  else if (theme == R.style.Theme_Four) {
                color = ThemeColors.getDarkColor(this);
                self.getWindow().setNavigationBarColor(color);
            }
        }
    }

    /**
     * Colors the text and button of a tab's custom view with the value a theme attribute resolves
     * to. A tab without a custom view, as before setupPager adds one, is left alone.
     */
    public final void tintTab(TabLayout.Tab tabHolder, int attr) {
        View view = tabHolder.getCustomView();

        if (view != null) {
            TextView textView = view.findViewById(R.id.text);
            ImageView imageView = view.findViewById(R.id.button);
            int color = AppUtils.resolveThemeAttribute(self, attr);
            textView.setTextColor(color);
            imageView.setColorFilter(color);
        }
    }

    /**
     * Shows the value in tab 1's custom view, with each word capitalized by AppUtils. When date is
     * true the button is hidden. Otherwise the button gets the close icon, a 10 dp start margin
     * and the clear_tab tooltip. Tabs without a custom view are skipped.
     */
    public final void setTabLabel(TabLayout.Tab tabHolder, String value, boolean date) {
        View view = tabHolder.getCustomView();

        if (view != null) {
            TextView textView;

            // Only this exact lower-case string is shortened, to "united states", before
            // capitalizing. Any other casing passes through unchanged.
            if (value.equals("united states of america")) {
                value = "united states";
            }

            textView = view.findViewById(R.id.text);
            textView.setText(AppUtils.capitalizeWords(value));
            ImageButton button = view.findViewById(R.id.button);

            if (date) {
                button.setImageDrawable(null);
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
                Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_close);
                button.setImageDrawable(drawable);

                // The parameter type must match the button's parent in the inflated tab layout.
                // The scrollable layout, used for more than two tabs, is cast as LinearLayout
                // params and the fixed layout as RelativeLayout params, the same split setupPager
                // uses.
                if (pagerAdapter.tabs.size() > 2) {
                    LinearLayout.LayoutParams buttonParams =
                            (LinearLayout.LayoutParams) button.getLayoutParams();
                    buttonParams.setMarginStart(AppUtils.dpToPx(this, 10));
                    button.setLayoutParams(buttonParams);
                } else {
                    RelativeLayout.LayoutParams buttonParams =
                            (RelativeLayout.LayoutParams) button.getLayoutParams();
                    buttonParams.setMarginStart(AppUtils.dpToPx(this, 10));
                    button.setLayoutParams(buttonParams);
                }

                TooltipCompat.setTooltipText(button, getResources().getString(R.string.clear_tab));
            }

        }
    }

    /**
     * Builds the pager and its adapter, restores the page saved in PAGE (1 by default, written in
     * onPause) and decides favorites navigation. It then links the tab layout and gives each tab a
     * custom view with a title and a button. Only tab 1's button gets a click listener, so only
     * the station list tab can be cleared. The selected tab is tinted with colorAccent.
     */
    public final void setupPager() {
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new MainPagerAdapter(this, fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // A limit of one less than the tab count keeps every page alive. That lets
        // getCachedFragment find pages that are not on screen. With three tabs the limit is 2.
        viewPager.setOffscreenPageLimit(pagerAdapter.tabs.size() - 1);
        int lastPage = preferences.getInt("PAGE", 1);
        viewPager.setCurrentItem(lastPage, false);

        // The preference defaults to true, so favorites navigation is on unless it was turned off
        // explicitly.
        if (preferences.getBoolean("IS_NAVIGATE_LIST_FAVORITE", true)) {
            App.getInstance().setNavigateListFavorite(true);
        } else {
            // With the preference off, favorites navigation is enabled only if the restored page
            // is tab 2 and holds a FavoriteStationsFragment.
            if (viewPager.getCurrentItem() == 2) {
                Fragment fragment = pagerAdapter.getCachedFragment(2);

                if (fragment instanceof FavoriteStationsFragment) {
                    App.getInstance().setNavigateListFavorite(true);
                } else {
                    App.getInstance().setNavigateListFavorite(false);
                }
            } else {
                App.getInstance().setNavigateListFavorite(false);
            }
        }

        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom views must
        // be set after it, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabCount();

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabHolder = tabLayout.getTabAt(i);

            if (tabHolder == null) {
                continue;
            }

            View view;

            // More than two tabs makes the bar scrollable with the scrollable tab layout. Two or
            // fewer use fixed tabs. The mode is set again for each tab, to the same value.
            if (pagerAdapter.tabs.size() > 2) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflating with a null root drops the layout parameters of the XML root, and the
                // tab supplies its own once setCustomView is called.
                view = inflater.inflate(R.layout.tab_layout_scrollable, null);
                TextView titleText = view.findViewById(R.id.text);
                titleText.setText(tabHolder.getText());
                View buttonWrapper = view.findViewById(R.id.button);
                ImageButton closeButton = (ImageButton) buttonWrapper;
                tabHolder.setCustomView(view);

                if (tabHolder.getPosition() == 1) {
                    closeButton.setOnClickListener(new MainActionClickListener(this, 9));
                }

            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                LayoutInflater inflater = LayoutInflater.from(this);
                view = inflater.inflate(R.layout.tab_layout_fixed, null);
                TextView titleText = view.findViewById(R.id.text);
                titleText.setText(tabHolder.getText());
                View closeWrapper = view.findViewById(R.id.button);
                ImageButton closeButton = (ImageButton) closeWrapper;
                tabHolder.setCustomView(view);

                if (tabHolder.getPosition() == 1) {
                    closeButton.setOnClickListener(new MainActionClickListener(this, 9));
                }
            }
        }

        tabLayout.getSelectedTabPosition();
        TabLayout.Tab selected = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());

        if (selected != null) {
            tintTab(selected, R.attr.colorAccent);
        }

        tabLayout.addOnTabSelectedListener(new TabClickListener(this));
    }

    /**
     * Works like selectTag but for a country: it clears the tags, saves, labels tab 1 and reloads
     * page 1 filtered by the country. When isFeatured is true, the pager jumps to page 1.
     * Otherwise, if the discover section is on, the fragment tagged randomFragment loads stations
     * for the country and the page stays where it is.
     */
    public final void selectCountry(String country, boolean isFeatured) {
        selectedCountry = country;
        selectedTags = "";
        saveFilters();

        if (isFeatured) {
            viewPager.setCurrentItem(1, false);
        } else {
            if (preferences.getBoolean("SHOW_DISCOVER_NEW_STATIONS", true)) {
                StationsFragment randomFragment = (StationsFragment)
                        fragmentManager.findFragmentByTag("randomFragment");

                if (randomFragment != null) {
                    // selectedTags was emptied above, so this always passes an empty tag.
                    randomFragment.loadStations(country, selectedTags);
                }
            }
        }

        Fragment fragment = findStationFragment();
        TabLayout.Tab tab = tabLayout.getTabAt(1);

        if (tab != null) {
            setTabLabel(tab, country, false);
        }

        StationListFragment fragment2 = (StationListFragment) fragment;

        if (fragment2.adapter != null) {
            fragment2.progressBar.setVisibility(View.VISIBLE);
            fragment2.adapter.lastQuery = country;
            fragment2.adapter.currentQuery = "";
            new RadioTask(new FilterState(fragment2, 3), 17).execute(
                    fragment2.getContext(), country, "", "clickCount", false
            );
        }

        // Unlike selectTag, the country is capitalized for the hint. For example, "france" becomes
        // the localized prefix followed by the capitalized name.
        searchHint = getString(R.string.search_stations_in) + AppUtils.capitalizeWords(country);
    }

    /**
     * With exactly one back stack entry, it pops DETAILS if the bottom panel exists. It then pops
     * PREFERENCES, or moves the task to the background while the splash fragment is present. With
     * more entries, it pops the top one. With none, an expanded search field is collapsed first,
     * and only the next press reaches the default back handling.
     */
    @Override
    public final void onBackPressed() {
        int count = fragmentManager.getBackStackEntryCount();

        if (count == 1) {
            FrameLayout panel = findViewById(R.id.bottom_panel);
            FrameLayout fragmentContainer = findViewById(R.id.fragment_container);

            if (panel != null) {
                fragmentManager.popBackStack("DETAILS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            // The startup fragment was added under the splashFragment tag in onCreate. While it is
            // attached, back leaves the app in the background instead of popping it.
            Fragment splashFragment = fragmentManager.findFragmentByTag("splashFragment");

            if (splashFragment == null) {
                if (fragmentContainer != null) {
                    fragmentManager.popBackStack("PREFERENCES", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } else {
                moveTaskToBack(true);
            }

        } else {
            int count2 = fragmentManager.getBackStackEntryCount();

            if (count2 > 1) {
                fragmentManager.popBackStack(null, 0);
            } else {
                if (searchView != null) {
                    if (!searchView.isIconified()) {
                        searchView.onActionViewCollapsed();
                        return;
                    }
                }

                super.onBackPressed();
            }
        }
    }

    /**
     * Handles orientation changes in place, and only landscape or portrait go on. It restarts the
     * discover timer when that section is on and resizes the layout. It rebuilds an open list
     * sheet for the selected station, replaces the banner and registers another layout listener.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
        }

        if (preferences.getBoolean("SHOW_DISCOVER_NEW_STATIONS", true)) {
            new MainTimer(this).start();
        }

        applyLayoutWidth(newConfig.orientation);
        Fragment fragment = fragmentManager.findFragmentByTag("BOTTOM_SHEET");

        if (fragment instanceof ListSheetFragment) {
            // The open sheet is dismissed before a fresh lookup of selectedStation, so the sheet
            // laid out for the old orientation is not kept.
            AppUtils.dismissDialog(self, "BOTTOM_SHEET");
            new RadioTask(new MenuHolder(this, 0), 18
            ).execute(self, selectedStation);
        }

        // A fresh AdView replaces the old one, which is destroyed, because the banner size depends on
        // the screen width, which the rotation has changed.
        adView.destroy();
        adView = new AdView(self);
        adView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        updateAd();
        registerLayoutListener();
    }

    /**
     * The order matters here. The theme must be set and preferences loaded before super.onCreate
     * and setContentView, so the layout inflates with the chosen theme. A fresh start adds the
     * startup fragment under tag splashFragment, on the PREFERENCES back stack entry. A restored
     * start skips it and builds the pager at once when NEW_THEME_APPLIED is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int themeResId = App.getInstance().themeResId;
        setTheme(themeResId);
        preferences = AppUtils.getPreferences(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        self = this;
        MainStartupTask task = new MainStartupTask(this, 0);
        // MainStartupTask runs on a plain background thread, so any view work it needs has to be
        // moved back to the main thread.
        new Thread(task).start();
        // Published on the App instance for other components. onDestroy clears it only while it
        // still points to this instance.
        App.getInstance().mainActivity = this;
        rootView = findViewById(R.id.root_view);
        adView = new AdView(self);
        adView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mediaBrowserHelper = ensureMediaBrowser();
        View decorView = getWindow().getDecorView();
        applyStatusBarColor(decorView);
        applyNavigationBarColor(decorView);

        fragmentManager = getSupportFragmentManager();
        // Drops any BOTTOM_SHEET dialog that the fragment manager may have restored from an
        // earlier instance.
        AppUtils.dismissDialog(self, "BOTTOM_SHEET");

        if (savedInstanceState == null) {
            restoredFromState = false;
            StartupFragment fragment = new StartupFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            AppUtils.addFragment(self, fragment, "PREFERENCES",
                    R.id.fragment_container, false, "splashFragment");
        } else {
            restoredFromState = true;
        }

        tabLayout = findViewById(R.id.tabLayout);
        logoImage = findViewById(R.id.logo_image);
        playButton = findViewById(R.id.play_button);
        artworkImage = findViewById(R.id.artwork_image);
        sideFrame = findViewById(R.id.side_frame);
        View skipPrevButton = findViewById(R.id.skip_prev_button);
        View repeatButton = findViewById(R.id.favorite_button);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
        shareButton = findViewById(R.id.share_button);
        progressBar = findViewById(R.id.loading_bar);
        bottomLayout = findViewById(R.id.bottom_drawer);
        drawerCard = findViewById(R.id.drawer_card);
        contentCard = findViewById(R.id.ad_card);
        adContainerCard = findViewById(R.id.ad_container_card);
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.app_bar_layout);
        fullScreen = preferences.getBoolean("FULL_SCREEN", false);
        // In fullscreen mode, the fragment container stops fitting system windows, so its content
        // can extend under the system bars.
        findViewById(R.id.fragment_container).setFitsSystemWindows(!fullScreen);
        boolean hideToolbar = preferences.getBoolean("HIDE_TOOLBAR", true);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) self.toolbar.getLayoutParams();

        // HIDE_TOOLBAR defaults to true and gives the toolbar scroll flags. Turning it off sets 0,
        // which keeps the toolbar pinned.
        if (hideToolbar) {
            params.setScrollFlags(5);
        } else {
            params.setScrollFlags(0);
        }

        toolbar.setLayoutParams(params);
        adContainerCard.setOnClickListener(new MainActionClickListener(this, 3));

        // Only a restored instance with a freshly applied theme builds the pager here. onResume
        // then clears NEW_THEME_APPLIED.
        if (preferences.getBoolean("NEW_THEME_APPLIED", false)) {
            if (restoredFromState) {
                setupPager();
            }
        }

        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        AppUtils.applyFullScreen(this, fullScreen);
        // Both observers are bound to this activity's lifecycle. onDestroy still removes them
        // explicitly.
        AppDatabase.getDatabase(getApplicationContext()).getFavoritesDao().getFavoritesLiveData()
                .observe(this, new DataObserver(this, 0));
        AppDatabase.getDatabase(getApplicationContext()).getSongHistoryDao().getLiveData()
                .observe(this, new DataObserver(this, 1));
        AppCompatDelegate delegate = (AppCompatDelegate) getDelegate();
        delegate.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp);
        toolbar.setOnClickListener(new MainActionClickListener(this, 4));
        // This instance listens for Cast session events and is removed in onDestroy. The search
        // query listener and the sleep dialog each get their own MainCallbacks.
        appListener = new MainCallbacks(this);

        // Cast is set up only when Play Services is available. Otherwise castSession stays
        // null and onResume marks cast as disconnected.
        if (AppUtils.isPlayServicesAvailable(this)) {
            castContext = CastContext.getSharedInstance(this);
            castSession = castContext.getSessionManager().getCurrentCastSession();
            castContext.getSessionManager().addSessionManagerListener(appListener);
            // Registers the remote client right away if a session was already connected at launch.
            updateCastState();
        }

        playButton.setOnClickListener(new MainActionClickListener(this, 5));
        skipPrevButton.setOnClickListener(new MainActionClickListener(this, 7));
        repeatButton.setOnClickListener(new MainActionClickListener(this, 8));
        shareButton.setOnClickListener(new MainActionClickListener(this, 0));
        ImageButton skipNextButton = (ImageButton)
                findViewById(R.id.skip_next_button);
        skipNextButton.setOnClickListener(new MainActionClickListener(this, 6));
        CardView homeContainer = findViewById(R.id.home_card);
        homeContainer.setOnClickListener(new MainActionClickListener(this, 1));
        sleepTimerButton = findViewById(R.id.sleep_button);
        sleepTimerButton.setOnClickListener(new MainActionClickListener(this, 2));

        // A saved positive remainder restarts the sleep countdown from where it stopped, and shows
        // the sleep button. A missing key reads as 0, and both 0 and -1 leave no timer running.
        // For example, 300000 ms saved restarts a five-minute MainTimer.
        if (savedInstanceState != null) {
            sleepTimerSet = savedInstanceState.getBoolean("IS_TIMER_SET");
            long remaining = savedInstanceState.getLong("SLEEP_TIMER_REMAIN");

            if (remaining > 0) {
                sleepTimerRemaining = remaining;
                sleepTimerButton.setVisibility(View.VISIBLE);
                sleepTimerSet = true;
                CountDownTimer sleepTimerRunner = new MainTimer(this, sleepTimerRemaining);
                sleepTimer = sleepTimerRunner.start();
            }
        }

        // The banner is placed before the first layout width is applied and before the app bar
        // offset listener is added.
        updateAd();
        registerLayoutListener();
        int orientation = getResources().getConfiguration().orientation;
        applyLayoutWidth(orientation);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        TooltipCompat.setTooltipText(playButton, getString(R.string.play));
        TooltipCompat.setTooltipText(shareButton, getString(R.string.share_station));
        TooltipCompat.setTooltipText(skipNextButton, getString(R.string.next_station));
        TooltipCompat.setTooltipText(repeatButton, getString(R.string.add_to_list));
        TooltipCompat.setTooltipText(skipPrevButton, getString(R.string.repeat_station));

        // The billing manager keeps the product ids and the purchase listeners
        PurchaseUpdateListener billingManager = new PurchaseUpdateListener(24);
        // skus first gets an empty list and is then replaced by purchaseSkus. The manager
        // therefore holds this activity's own list object.
        billingManager.skus = new ArrayList<>();
        billingManager.listeners = new CopyOnWriteArrayList<>();
        billingManager.activity = this;
        billingManager.skus = purchaseSkus;
        BillingClient billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(billingManager)
                .build();
        billingManager.billingClient = billingClient;
        // The connection result arrives later on BillingConnectionListener, so nothing here may
        // assume the client is ready.
        billingClient.startConnection(new BillingConnectionListener(billingManager, 2));
        purchaseListener = billingManager;
        // The purchase callback is added after the connection starts. Because listeners is a
        // CopyOnWriteArrayList, it can be iterated safely while this add happens.
        PurchaseListener purchaseCallback = new PurchaseListener(this, 0);
        ((CopyOnWriteArrayList) billingManager.listeners).add(purchaseCallback);

    }

    /**
     * Inflates the menu, adds the Cast route button, and checks dark_theme when THEME_STYLE is
     * Theme.Two, which is also the default. It then configures the search view, whose reference is
     * kept for hideKeyboard, onBackPressed and onOptionsItemSelected. Returning true shows the
     * menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu,
                R.id.media_route_menu_item);
        // Kept so that onResume and the home button can reach menu items later. It stays null
        // until the menu is first created.
        optionsMenu = menu;
        String theme = preferences.getString("THEME_STYLE", "Theme.Two");

        if (theme.equals("Theme.Two")) {
            menu.findItem(R.id.dark_theme).setChecked(true);
        } else {
            menu.findItem(R.id.dark_theme).setChecked(false);
        }

        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_main_search_button);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnCloseListener(new MenuHolder(this, 4));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, 2));
        searchView.setOnSearchClickListener(new MainActionClickListener(this, 10));


        // The search service can be unavailable. Then the search view works without searchable
        // info from the manifest.
        if (manager != null) {
            SearchableInfo searchableInfo = manager.getSearchableInfo(getComponentName());
            searchView.setSearchableInfo(searchableInfo);
        }

        // Lets the expanded search field take the whole toolbar width instead of its default
        // maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        menu.findItem(R.id.menu_main_search_button).setOnActionExpandListener(
                new SearchMenuListener(menu));

        searchView.setOnQueryTextListener(new MainCallbacks(this));
        menu.findItem(R.id.menu_help).setOnMenuItemClickListener(
                new MainMenuItemListener(this, 2));
        menu.findItem(R.id.menu_about).setOnMenuItemClickListener(
                new MainMenuItemListener(this, 3));
        menu.findItem(R.id.menu_preferences).setOnMenuItemClickListener(
                new MainMenuItemListener(this, 4));
        menu.findItem(R.id.menu_recommended).setOnMenuItemClickListener(
                new MainMenuItemListener(this, 5));

        menu.findItem(R.id.dark_theme).setOnMenuItemClickListener(
                new MenuThemeClickListener(this, menu));

        menu.findItem(R.id.menu_donate).setOnMenuItemClickListener(
                new MainMenuItemListener(this, 0));
        menu.findItem(R.id.menu_disable_ads).setOnMenuItemClickListener(
                new MainMenuItemListener(this, 1));
            return true;
    }

    /**
     * Undoes what onCreate and onResume set up. It removes the observers, disconnects and releases
     * the media browser, cancels the sleep timer, destroys the banner, resets the App fields, and
     * removes the Cast listener and the remote client callback, calling super last.
     */
    @Override
    public final void onDestroy() {
        AppDatabase.getDatabase(getApplicationContext()).getFavoritesDao().getFavoritesLiveData()
                .removeObservers(this);
        AppDatabase.getDatabase(getApplicationContext()).getSongHistoryDao().getLiveData()
                .removeObservers(this);
        SoundPlayer soundPlayer = mediaBrowserHelper;
        MediaBrowserCompat browser = (MediaBrowserCompat) soundPlayer.browser;

        if (browser != null && browser.isConnected()) {
            ((MediaBrowserCompat) soundPlayer.browser).disconnect();
        }

        soundPlayer.release();

        if (sleepTimer != null) {
            sleepTimer.cancel();
        }

        if (adView != null) {
            adView.destroy();
        }

        App.getInstance().appOpenShown = false;
        // Cleared only while it still points here, because a recreated activity may already have
        // replaced it in its own onCreate.
        if (App.getInstance().mainActivity == this) {
            App.getInstance().mainActivity = null;
        }

        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(appListener);
        }

        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(remoteMediaClientCallback);
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * The search item itself is consumed. The home item expands the search action, first setting
     * the query hint from the last filter when searchHint is not empty. Every other item falls
     * through to the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_main_search_button) {
            return true;
        } else if (id == android.R.id.home) {
            if (!Objects.equals(searchHint, "")) {
                searchView.setQueryHint(searchHint);
            }

            optionsMenu.performIdentifierAction(R.id.menu_main_search_button, 0);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the current page so setupPager can restore it, and pauses the banner. The pager may
     * not exist yet if this runs before setupPager.
     */
    @Override
    public final void onPause() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            preferences.edit().putInt("PAGE", currentItem).apply();
        }

        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    /**
     * Hides the disable-ads item while ads are off. onResume shows it again when the trial ends.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (!App.getInstance().adsEnabled) {
            menu.findItem(R.id.menu_disable_ads).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reapplies system UI flags and bar colors, and records whether Cast is connected. It connects
     * the media browser, may restart a restored instance that lacks a pager, sets up the home
     * native ad, and applies the 30-minute ad trial. It then resumes the banner and adds a layout
     * listener.
     */
    @Override
    public final void onResume() {
        // From API 31 on, the immersive flags are set on every resume. Older versions set them in
        // onWindowFocusChanged instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (fullScreen) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        View decorView = getWindow().getDecorView();
        applyStatusBarColor(decorView);
        applyNavigationBarColor(decorView);

        // castDisconnected is false only while castSession exists and reports a connection.
        if (castSession != null) {
            if (castSession.isConnected()) {
                App.getInstance().castDisconnected = false;
            } else {
                App.getInstance().castDisconnected = true;
            }
        } else {
            App.getInstance().castDisconnected = true;
        }

        SoundPlayer soundPlayer = mediaBrowserHelper;

        // The browser is created on first use against RadioService, with the helper's own host and
        // callback.
        if (soundPlayer.browser == null) {
            MainActivity activity = (MainActivity) soundPlayer.host;
            ComponentName service = new ComponentName(activity, RadioService.class);
            MediaBrowserCallback callback = (MediaBrowserCallback) soundPlayer.callback;
            soundPlayer.browser = new MediaBrowserCompat(activity, service, callback, null);
        }

        // A browser that is not connected is disconnected first, so connect is always called from
        // the disconnected state, including after a failed or interrupted earlier attempt.
        if (!((MediaBrowserCompat) soundPlayer.browser).isConnected()) {
            ((MediaBrowserCompat) soundPlayer.browser).disconnect();
            MediaBrowserCompat browser = (MediaBrowserCompat) soundPlayer.browser;
            browser.connect();
        }

        // A restored instance that still has no pager is replaced by a fresh start of this
        // activity.
        if (viewPager == null) {
            if (restoredFromState) {
                MainActivity context = self;
                Intent intent = new Intent(context, MainActivity.class);
                self.finish();
                self.startActivity(intent);
            }
        }

        // NEW_THEME_APPLIED is consumed here. Only a resume without it sets up the home page's
        // native ad, and only when page 0 is showing and ads are on.
        if (preferences.getBoolean("NEW_THEME_APPLIED", false)) {
            preferences.edit().putBoolean("NEW_THEME_APPLIED", false).apply();
        } else {
            if (viewPager != null) {
                int currentPage = viewPager.getCurrentItem();

                if (currentPage == 0) {
                    HomeFragment fragment = (HomeFragment) pagerAdapter.createFragment(0);

                    if (App.getInstance().adsEnabled) {
                        FrameLayout adContainer = findViewById(R.id.adContainerView);
                        fragment.setupNativeAd(self, adContainer);
                    }
                }
            }
        }

        // TRIAL_PERIOD holds the trial start in milliseconds, with 0 meaning no trial. For
        // example, with a start of 1000000, any time from 2800000 on counts as ended, and anything
        // earlier as active.
        long currentTime = System.currentTimeMillis();
        long trialStart = preferences.getLong("TRIAL_PERIOD", 0);
        // The trial lasts 30 minutes
        long trialDuration = 1800000L;

        // An ended trial that was not unlocked resets the start to 0, so this branch runs only
        // once. It then turns ads back on, rebuilds the banner, shows the trial_ended toast,
        // reveals available_frame and the disable-ads item, and loads a rewarded ad.
        if (currentTime >= (trialStart + trialDuration)) {
            if (trialStart > 0) {
                if (!App.getInstance().trialUnlocked) {
                    preferences.edit().putLong("TRIAL_PERIOD", 0).apply();
                    App.getInstance().adsEnabled = true;
                    updateAd();
                    registerLayoutListener();
                    Toast.makeText(self, getString(R.string.trial_ended), Toast.LENGTH_LONG).show();
                    CardView adCard2 = findViewById(R.id.available_frame);

                    if (adCard2 != null) {
                        adCard2.setVisibility(View.VISIBLE);
                    }

                    if (optionsMenu != null) {
                        MenuItem disableAds = optionsMenu.findItem(R.id.menu_disable_ads);

                        if (disableAds != null) {
                            disableAds.setVisible(true);
                        }
                    }

                    loadNativeAd();
                }
            }
        } else {
            // While a trial is running and not unlocked, ads stay off on every resume.
            if (!App.getInstance().trialUnlocked) {
                if (trialStart > 0) {
                    App.getInstance().adsEnabled = false;
                    // as when the reward started the trial: the banner and the watch-ad card go
                    contentCard.setVisibility(View.GONE);
                    adContainerCard.setVisibility(View.GONE);
                }
            }
        }

        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        registerLayoutListener();
    }

    /**
     * Saves the sleep timer flag and the remaining milliseconds, which onCreate reads back. It
     * also records IS_WARM_RESTART as true.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IS_TIMER_SET", sleepTimerSet);
        outState.putBoolean("IS_WARM_RESTART", true);
        outState.putLong("SLEEP_TIMER_REMAIN", sleepTimerRemaining);
    }

    /**
     * Below API 31, the fullscreen flags are set again each time the window regains focus, because
     * user interaction clears the hide-navigation flag.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (hasFocus) {
                if (fullScreen) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        }
    }

    /**
     * Each call adds another MainLayoutListener to the root's view tree observer. It is called
     * from onCreate, onResume, onConfigurationChanged and the trial-end path.
     */
    public final void registerLayoutListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
    }

    /**
     * Creates the SoundPlayer once and adds a MainStateCallback to its listener list. Later calls
     * return the same instance without adding another callback.
     */
    public final SoundPlayer ensureMediaBrowser() {
        if (mediaBrowserHelper == null) {
            mediaBrowserHelper = new SoundPlayer(this);
            MainStateCallback callback = new MainStateCallback(this);
            ((ArrayList) mediaBrowserHelper.listeners).add(callback);
        }

        return mediaBrowserHelper;
    }

    /**
     * A StationListFragment attached to the fragment manager takes priority. Otherwise the pager's
     * cached page 1 is returned, which may be null.
     */
    public final Fragment findStationFragment() {
        Fragment fragment = pagerAdapter.getCachedFragment(1);
        // Every fragment in the manager is scanned in order, and the first StationListFragment
        // found wins. The pager's cached page is returned only when the scan finds none.
        List<Fragment> fragments = self.getSupportFragmentManager().getFragments();

        Iterator<Fragment> iterator = fragments.iterator();

        while (iterator.hasNext()) {
            Fragment item = iterator.next();

            if (item instanceof StationListFragment) {
                return item;
            }
        }

        return fragment;
    }

    /**
     * Loads station artwork into logoImage, with text_view as the fallback view. A non-null
     * argument replaces lastTitle, and null reuses it. The image loads only when the value differs
     * from AppUtils.buildImageUrl(lastArtwork), and lastArtwork then takes the raw value.
     */
    public final void updateArtwork(String newArtwork) {
        TextView textView = findViewById(R.id.text_view);
        String current;

        if (newArtwork != null) {
            // The fallback text is hidden whenever a new value arrives, empty or not.
            textView.setVisibility(View.INVISIBLE);

            if (newArtwork.isEmpty()) {
                lastTitle = newArtwork;
                current = newArtwork;
            } else {
                lastTitle = newArtwork;
                current = newArtwork;
            }
        } else {
            current = lastTitle;
        }

        if (!AppUtils.buildImageUrl(lastArtwork).equals(current)) {
            AppUtils.loadImageInto(self, current, textView, logoImage,
                    null, false);
            lastArtwork = current;
        }
    }

    /**
     * Shows at most one dialog, under tag DIALOG. Without a timer, the dialog offers stop_playback
     * and receives -1 as its second label. With a timer, it offers restart and cancel and starts
     * from the remaining milliseconds. The preselected index comes from SLEEP_TIMER_VALUE and
     * defaults to 2.
     */
    public final void showSleepTimerDialog() {
        if (self.getSupportFragmentManager().findFragmentByTag("DIALOG") == null) {
            SleepTimerDialog dialog;

            if (!sleepTimerSet) {
                dialog = SleepTimerDialog.newInstance(getString(R.string.sleep_timer),
                        R.string.stop_playback, -1);
            } else {
                dialog = SleepTimerDialog.newInstance(getString(R.string.sleep_timer),
                        R.string.restart_timer, R.string.cancel_sleep_timer);
                dialog.countdownMillis = sleepTimerRemaining;
            }

            int timerValue = preferences.getInt("SLEEP_TIMER_VALUE", 2);
            dialog.selectedIndex = timerValue;
            dialog.show(self.getSupportFragmentManager(), "DIALOG");
            // The callback is set after show. show only schedules a fragment transaction, so the
            // callback is in place before the dialog's views are created.
            dialog.callback = new MainCallbacks(this);
        }
    }
}

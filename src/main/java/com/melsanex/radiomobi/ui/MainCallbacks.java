/*
 * Connects Cast session events and search events to MainActivity, writing its fields and the
 * static App flags paused, adLoading and nightMode. Starting or resuming a session stores the
 * CastSession and its remote client on the activity and registers a MediaListener. It then pauses
 * local playback if it was playing and hands the current metadata to AppUtils.loadCastMedia.
 * Ending, ended and a failed resume go through releaseSession, which resumes local playback or
 * sends a notification action according to bottomSheetState, drops the remote client and resets
 * the flags. The class also starts the sleep timer and turns submitted search text into a tab
 * label and a station filter.
 */
package com.melsanex.radiomobi.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.tabs.TabLayout;

import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;

import cast.MediaListener;
import cast.SessionListener;
import common.StringBuilderUtil;
import search.SearchListener;
import app.util.AppUtils;

public final class MainCallbacks implements SessionManagerListener<Session>, SearchListener {

    public final MainActivity activity;

    public MainCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Both this callback and onSessionResumed hand the session to onSessionConnected.
     */
    @Override
    public void onSessionStarted(Session session, String sessionId) {
        onSessionConnected((CastSession) session);
    }

    @Override
    public void onSessionStarting(Session session) {
        // Cleared as the session starts so App.paused reads as not paused while casting begins;
        // releaseSession sets it back to true.
        App.paused = false;
    }

    public void onSessionConnected(CastSession castSession) {
        activity.castSession = castSession;
        // Stored on the activity so releaseSession can find the client later and unregister the
        // callback from it.
        activity.remoteMediaClient = castSession.getRemoteMediaClient();

        // The callback instance is kept on the activity before it is registered, so the same
        // instance can be removed in releaseSession.
        activity.remoteMediaClientCallback = new MediaListener(activity, 3);
        activity.remoteMediaClient.o(activity.remoteMediaClientCallback);

        App.paused = false;

        // Without current media metadata there is nothing to hand over, so only the menu and
        // bottom sheet are refreshed.
        if (activity.mediaMetadata != null) {

            p.MediaControllerHolder mediaController = activity.mediaBrowserHelper;
            MediaControllerCompat controllerImpl;
            // Playing sets nightMode and adLoading to true and calls the browser helper. Any other
            // state, or a missing controller, sets both flags false.
            if (mediaController != null
                    && (controllerImpl = (MediaControllerCompat) mediaController.currentController) != null
                    && controllerImpl.getPlaybackState() != null && controllerImpl.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {

                App.nightMode = true;

                activity.mediaBrowserHelper.controls().pause();

                App.adLoading = true;
            } else {
                App.adLoading = false;

                App.nightMode = false;
            }

            // adLoading is true only when local playback was playing and has just been paused, and
            // that flag goes to the cast load; a paused local player passes false.
            AppUtils.loadCastMedia(App.adLoading, castSession, activity.mediaMetadata);
        }

        // Requests an options menu rebuild so it can reflect the connected session.
        activity.invalidateOptionsMenu();

        Fragment fragment = activity.fragmentManager.findFragmentByTag("BOTTOM_SHEET");
        ListSheetFragment listSheet = null;
        // instanceof also rules out a missing fragment, so listSheet stays null when no bottom
        // sheet is shown.
        if (fragment instanceof ListSheetFragment) {
            listSheet = (ListSheetFragment) fragment;
        }
        if (listSheet != null) {
            // An open bottom sheet registers its device listener now that a session exists.
            listSheet.registerDeviceListener();
        }
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        onSessionConnected((CastSession) session);
    }

    /**
     * Ending, ended and a failed resume release the session; a failed start and a suspension
     * ignore the error code.
     */
    @Override
    public void onSessionEnding(Session session) {
        releaseSession();
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        releaseSession();
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        releaseSession();
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }

    @Override
    public void onSearchClosed() {
        activity.hideKeyboard();
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    public void releaseSession() {

        // bottomSheetState decides how playback returns to this device: 0 does nothing, 2 sends a
        // NEW_NOTIFICATION custom action with the current cover and title, and any other value
        // resumes local playback.
        switch (activity.bottomSheetState) {
            case 0:
                break;
            case 2:
                // Both descriptions come from the same mediaMetadata, which must be non-null in
                // this branch or getDescription throws.
                MediaDescriptionCompat activeDescription =
                        activity.mediaMetadata.getDescription();
                MediaDescriptionCompat extrasDescription =
                        activity.mediaMetadata.getDescription();

                Bundle extras = new Bundle();

                // A missing icon or title just leaves that key out of the extras bundle.
                Uri coverUri = activeDescription.getIconUri();
                if (coverUri != null) {
                    extras.putString("COVER_IMAGE", coverUri.toString());
                }

                CharSequence title = extrasDescription.getTitle();
                if (title != null) {
                    extras.putString("TITLE", title.toString());
                }

                activity.mediaBrowserHelper.controls().transport
                        .sendCustomAction("NEW_NOTIFICATION", extras);
                break;
            default:
                activity.mediaBrowserHelper.controls().transport.play();
                activity.bottomSheetState = 2;
                break;
        }

        // Every branch ends with the state at 0, including the default branch that had just set 2.
        activity.bottomSheetState = 0;

        // Unregistering happens only when a client was stored; the callback is removed from the
        // client before the client reference is dropped.
        if (activity.remoteMediaClient != null) {
            SessionListener listener = activity.remoteMediaClientCallback;
            T3.z_2.d("Must be called from the main thread.");
            if (listener != null) {
                activity.remoteMediaClient.h.remove(listener);
            }

            activity.remoteMediaClient = null;
        }

        // The three App flags return to their non-cast values: paused true, adLoading and
        // nightMode false.
        App.paused = true;

        App.adLoading = false;

        App.nightMode = false;

        activity.invalidateOptionsMenu();
    }

    public void startSleepTimer(boolean isTimerActive, long millis) {
        // millis is stored first because the new MainTimer is built from sleepTimerRemaining;
        // isTimerActive means a timer may already be running, so it is cancelled and the reset
        // toast shows instead of the start toast.
        activity.sleepTimerRemaining = millis;
        if (isTimerActive) {
            CountDownTimer previousTimer = activity.sleepTimer;
            if (previousTimer != null) {
                previousTimer.cancel();
            }
            Toast.makeText(activity.self, R.string.sleep_timer_reset, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.self, R.string.sleep_timer_toast, Toast.LENGTH_LONG).show();
        }
        // The timer button is shown and sleepTimerSet is raised before the countdown starts;
        // MainTimer's finish clears both.
        activity.sleepTimerButton.setVisibility(View.VISIBLE);
        activity.sleepTimerSet = true;

        // start() returns the timer itself, so the running instance is the one stored for a later
        // cancel.
        activity.sleepTimer =
                new MainTimer(activity, activity.sleepTimerRemaining).start();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {


        // if the query isn't empty switch to the second tab
        if (!query.isEmpty()) {
            if (activity.viewPager.getCurrentItem() != 1) {
                // Smooth-scrolls, and is skipped when page 1 is already showing.
                activity.viewPager.setCurrentItem(1, true);
            }
        }

        // Tab 1 is labelled from the current country, tags and query; if the tab is absent,
        // labelling is skipped but filtering still runs.
        TabLayout.Tab resultTab = activity.tabLayout.getTabAt(1);
        if (resultTab != null) {
            // The divider passed to StringBuilderUtil.join is " : " when there is a query and
            // empty otherwise; an empty query also resets the tab to the default sort text, which
            // a country or tag label may then replace.
            String divider = "";
            if (!query.isEmpty()) {
                divider = " : ";
            } else {
                activity.self.setTabLabel(
                        resultTab, activity.getResources().getString(R.string.sort_default), true
                );
            }

            // With a country or tags set, the label is the joined country and tags followed by the
            // query text; with neither, a non-empty query alone becomes the label and an empty one
            // keeps the default text.
            if (!activity.selectedCountry.isEmpty() || !activity.selectedTags.isEmpty()) {
                String countryLabel = activity.selectedCountry;
                String tagLabel = activity.selectedTags;
                String finalLabel = StringBuilderUtil.join(
                        new StringBuilder().append(countryLabel), tagLabel, divider);
                finalLabel = finalLabel + query;
                activity.setTabLabel(resultTab, finalLabel, false);
            } else {
                if (!query.isEmpty()) {
                    activity.setTabLabel(resultTab, query, false);
                }
            }
        }

        // search by text query
        activity.filterStations(query, activity.selectedCountry, activity.selectedTags);
        // Filtering runs even for an empty query, using the current country and tags, and false is
        // returned in every case.
        return false;
    }
}

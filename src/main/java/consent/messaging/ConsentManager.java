/*
 * A single class takes several roles, depending on which constructor filled its eight Object
 * slots; each method casts those slots to the types it expects. The service constructor makes it a
 * media notification builder: it creates five media-button actions once, and buildNotification
 * picks among them by playback state and allowed actions, creating a low-importance channel on
 * first use. The application constructor wires a graph of providers and factories, reached through
 * getInstance as a process-wide singleton. Other methods read the slots as consent-form state,
 * signal sources and executors to route web-form actions, gather key/value signal maps and post a
 * JSON consent request.
 */
package consent.messaging;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.gms.internal.ads.ConsentResponse;
import com.google.android.gms.internal.ads.DefaultDeviceSignals;
import com.google.android.gms.internal.ads.DefaultSignals;
import com.google.android.gms.internal.ads.DeviceSignals;
import com.google.android.gms.internal.ads.NetworkMonitor;
import com.google.android.gms.internal.ads.SignalCounters;
import com.google.android.gms.internal.ads.SignalValue;
import com.google.android.gms.internal.ads.VersionInfo;
import com.google.android.gms.internal.ads.VideoStats;
import com.google.android.gms.internal.consent_sdk.ConsentException;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.service.RadioService;
import com.melsanex.radiomobi.ui.MainActivity;

import component.SwitchingProvider;
import consent.messaging.ActionRunnable;
import device.DeviceInfo;
import executors.HandlerExecutor;
import executors.TaskExecutor;
import factories.KeyedFactory;
import factories.Triple;
import forms.ConsentFormFactory;
import listeners.DismissListener;
import providers.IndexedFactory;
import providers.IndexedProvider;
import request.ConsentRequest;
import sdk.SdkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Scanner;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Implements ConsentActionHandler so that onConsentAction can put the instance itself first in the
 * handler array it dispatches.
 */
public final class ConsentManager implements ConsentActionHandler {

    /**
     * Null until getInstance first runs, then the one application-wired instance that every later
     * getInstance call returns.
     */
    public static ConsentManager instance;

    // Shared slots; what each one holds depends on the constructor that filled them.
    public final Object first;

    /**
     * Service role: the pause action. Application role: the callback holder that wraps the
     * Application, which every provider built afterwards takes in. getDeviceParams and
     * getSignalParams read it as a SignalHolder, and handleAction reads it as an ActivityHost.
     */
    public final Object second;

    /**
     * Service role: the skip-to-next action. Application role: a provider over a holder of second.
     * getExecutor casts this slot to a Handler.
     */
    public final Object third;

    /**
     * Service role: the skip-to-previous action. Application role: a provider of
     * StaticProvider.INSTANCE. handleAction runs tasks on it as a TaskExecutor, and
     * getSignalParams reads it as a SignalValue.
     */
    public final Object fourth;

    /**
     * Service role: the stop action. Application role: a provider over the switching provider.
     * onConsentAction reads it as an ActionDispatcher, and getSignalParams reads it as a nullable
     * NetworkMonitor.
     */
    public final Object fifth;

    /**
     * Service role: the NotificationManager. Application role: a provider of a KeyedFactory.
     * onConsentAction uses it as the second handler, and getSignalParams uses it as nullable
     * VideoStats.
     */
    public final Object sixth;

    /**
     * Service role: the RadioService that owns the notification. Application role: a Triple built
     * from second, third and the indexed provider.
     */
    public final Object eighth;

    /**
     * Service role: the Context used for strings, resources and the content intent. Application
     * role: the last provider wired. handleAction reads it as a ConsentForm, and getSignalParams
     * reads it as nullable SignalCounters.
     */
    public final Object seventh;

    // The notification role's NotificationManager (the same object as sixth), under the name the
    // service reads.
    public Object notificationManager;

    /**
     * Stores each argument in the slot of the same name, so the order in which the fields are
     * declared does not matter. notificationManager is left null by this constructor.
     */
    public ConsentManager(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /**
     * The media-notification role: every slot except second, third and fourth is filled with a
     * notification input, and those three slots get the actions that buildNotification adds.
     */
    public ConsentManager(Context context, RadioService radioService) {
        this.eighth = radioService;
        this.seventh = context;
        // The string "notification" is the platform's notification service name, so the result is
        // cast to NotificationManager.
        this.sixth = (NotificationManager) radioService.getSystemService("notification");
        this.notificationManager = this.sixth;
        // Media button actions: play, pause, skip to next, skip to previous and stop.
        this.first = new NotificationCompat.Action(R.drawable.ic_notification_play, radioService.getString(R.string.action_play), MediaButtonReceiver.buildMediaButtonPendingIntent(radioService, PlaybackStateCompat.ACTION_PLAY));
        this.second = new NotificationCompat.Action(R.drawable.ic_notification_pause, radioService.getString(R.string.action_pause), MediaButtonReceiver.buildMediaButtonPendingIntent(radioService, PlaybackStateCompat.ACTION_PAUSE));
        this.third = new NotificationCompat.Action(R.drawable.ic_notification_next, radioService.getString(R.string.action_next), MediaButtonReceiver.buildMediaButtonPendingIntent(radioService, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        this.fourth = new NotificationCompat.Action(R.drawable.ic_notification_previous, radioService.getString(R.string.action_previous), MediaButtonReceiver.buildMediaButtonPendingIntent(radioService, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        this.fifth = new NotificationCompat.Action(R.drawable.ic_notification_stop, radioService.getString(R.string.action_stop), MediaButtonReceiver.buildMediaButtonPendingIntent(radioService, PlaybackStateCompat.ACTION_STOP));
        // getSystemService can return null. cancelAll runs only when a manager was found, and then
        // removes every notification this app has posted, so construction starts with none shown.
        if (this.sixth != null) {
            ((NotificationManager) this.sixth).cancelAll();
        }
    }


    /**
     * Locking on the class object means concurrent first calls build only one instance. The
     * context passed in later calls is ignored once instance is set.
     */
    public static ConsentManager getInstance(Context context) {

        synchronized (ConsentManager.class) {
            if (instance == null) {
                instance = new ConsentManager((Application) context.getApplicationContext());
            }
            return instance;
        }

    }

    @Override
    public final Executor getExecutor() {
        // A new HandlerExecutor is made on each call around the same Handler, with 1 passed
        // through unchanged.
        Handler handler = (Handler) this.third;
        // Throws NullPointerException at this point when third is null, before any executor is
        // made.
        Objects.requireNonNull(handler);
        return new HandlerExecutor(handler, 1);
    }

    /**
     * Returns a builder without posting it. Example: state PLAYING with previous, next and stop
     * all allowed adds previous, pause, next and stop in that order, and compact view indices 0, 1
     * and 2 show previous, pause and next.
     */
    public NotificationCompat.Builder buildNotification(MediaMetadataCompat mediaMetadataCompat, PlaybackStateCompat playbackStateCompat, MediaSessionCompat.Token token) {
        // Only STATE_PLAYING counts as playing. Connecting and buffering are handled separately
        // when the play/pause action is chosen.
        boolean isPlaying = playbackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING;
        MediaDescriptionCompat description = mediaMetadataCompat.getDescription();
        int sdkInt = Build.VERSION.SDK_INT;
        // Notification channels only exist from API 26. The channel is created only when none
        // exists yet, so repeated calls do not recreate it.
        if (sdkInt >= 26) {
            NotificationManager notificationManager = (NotificationManager) this.sixth;
            if (notificationManager.getNotificationChannel("com.melsanex.radiomobi.channel") == null) {
                // IMPORTANCE_LOW lets the channel show the notification without making a sound.
                NotificationChannel channel = new NotificationChannel("com.melsanex.radiomobi.channel", ((Context) this.seventh).getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(((Context) this.seventh).getString(R.string.notification_channel_description));
                channel.setShowBadge(false);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
        }
        // Needs the service constructor, where eighth holds the RadioService used as the builder's
        // context.
        RadioService service = (RadioService) this.eighth;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "com.melsanex.radiomobi.channel");
        int state = playbackStateCompat.getState();
        CharSequence contentText;
        // Connecting and buffering replace the description text with a fixed string; any other
        // state shows the description text.
        if (state == PlaybackStateCompat.STATE_CONNECTING) {
            contentText = service.getString(R.string.state_connecting);
        } else if (state == PlaybackStateCompat.STATE_BUFFERING) {
            contentText = service.getString(R.string.state_buffering);
        } else {
            contentText = description.getSubtitle();
        }
        CharSequence title = description.getTitle();
        Context context = (Context) this.seventh;
        // Huawei devices on API 21 and 22 get a plain notification without the media style.
        if (sdkInt != 22 && sdkInt != 21 || !Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            builder.setOngoing(true);
            builder.setAutoCancel(false);
            MediaStyle style = new MediaStyle();
            style.setMediaSession(token);
            // The indices refer to actions in the order they are added below. When previous is not
            // allowed, index 0 is play/pause rather than previous.
            style.setShowActionsInCompactView(0, 1, 2);
            MediaButtonReceiver.buildMediaButtonPendingIntent(service, 1L);
            builder.setStyle(style);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large_icon));
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setContentIntent(createContentIntent());
            builder.setContentTitle(title);
            builder.setContentText(contentText);
            // 1L is the value of PlaybackStateCompat.ACTION_STOP, so deleting the notification
            // sends a stop media-button event to the service.
            PendingIntent deleteIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(service, 1L);
            builder.setDeleteIntent(deleteIntent);
            // "transport" is the platform category for media playback controls.
            builder.setCategory("transport");
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        } else {
            builder.setContentTitle(title);
            builder.setContentText(contentText);
            builder.setOngoing(true);
            builder.setContentIntent(createContentIntent());
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large_icon));
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setAutoCancel(false);
        }
        // The actions bitmask from the playback state decides which optional buttons appear.
        long actions = playbackStateCompat.getActions();
        // Each bit tested is the media-button action its button was built with: skip to previous
        // for the fourth slot, skip to next for the third and stop for the fifth. Buttons appear
        // in the order they are added.
        if ((PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS & actions) != 0) {
            builder.addAction((NotificationCompat.Action) this.fourth);
        }
        // Pause is shown while playing, buffering or in error; play otherwise.
        builder.addAction((NotificationCompat.Action) (!isPlaying && state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING ? this.first : this.second));
        if ((PlaybackStateCompat.ACTION_SKIP_TO_NEXT & actions) != 0) {
            builder.addAction((NotificationCompat.Action) this.third);
        }
        // Stop is added last, so when all four buttons appear it is at index 3, outside the
        // compact view.
        if ((actions & PlaybackStateCompat.ACTION_STOP) != 0) {
            builder.addAction((NotificationCompat.Action) this.fifth);
        }
        return builder;
    }

    /**
     * Builds the same component as getInstance from any context (its application is used).
     */
    public ConsentManager(Context context) {
        // Casts the application context to Application, which throws ClassCastException if the
        // context returned is not an Application.
        this((Application) context.getApplicationContext());
    }

    /**
     * The steps run in dependency order. second must be set first because each later provider
     * wraps it or a slot built before it, and seventh comes last because it wraps formFactory and
     * fifth. Reordering these steps would hand unset (null) fields to the wrappers.
     */
    public ConsentManager(Application application) {
        // first refers to the instance itself, so code reading this slot gets back this manager.
        this.first = this;
        this.second = new androidx.lifecycle.CallbackHolder(application, 15);
        this.third = LazyProvider.of(new androidx.lifecycle.CallbackHolder(this.second, 13));
        this.fourth = LazyProvider.of(StaticProvider.INSTANCE);
        SwitchingProvider switchingProvider = new SwitchingProvider(this, 6);
        this.fifth = LazyProvider.of(new androidx.lifecycle.CallbackHolder(switchingProvider, 14));
        // indexedFactory is kept in no field. Its only use is as an argument to formFactory.
        IndexedFactory indexedFactory = new IndexedFactory(this.second, 15, this.third);
        this.sixth = LazyProvider.of(new KeyedFactory(5));
        // appProvider exists only to feed indexedProvider, which in turn feeds eighth.
        LazyProvider appProvider = LazyProvider.of(new AppProvider(this.second, 0));
        LazyProvider indexedProvider = LazyProvider.of(new IndexedProvider(this.second, 15, appProvider));
        this.eighth = new Triple(this.second, this.third, indexedProvider, 22);
        // This triple needs sixth and eighth already assigned, so it must follow both.
        Triple triple = new Triple(this.sixth, this.eighth, this.third, 20);
        // The casts depend on the slot types assigned just above.
        ConsentFormFactory formFactory = new ConsentFormFactory((androidx.lifecycle.CallbackHolder) this.second, (LazyProvider) this.fourth, (LazyProvider) this.third, (LazyProvider) this.fifth, indexedFactory, triple, (LazyProvider) this.sixth);
        this.seventh = LazyProvider.of(new Triple(this.third, formFactory, this.fifth, 23));
    }

    /**
     * The name under which the service asks for the notification builder.
     */
    public NotificationCompat.Builder createNotification(MediaMetadataCompat mediaMetadataCompat, PlaybackStateCompat playbackStateCompat, MediaSessionCompat.Token token) {
        return buildNotification(mediaMetadataCompat, playbackStateCompat, token);
    }

    /**
     * SINGLE_TOP reuses MainActivity if it is already on top instead of stacking a new one.
     */
    public PendingIntent createContentIntent() {
        // seventh must be a Context, so this works only on an instance built by the service
        // constructor.
        Intent intent = new Intent((Context) this.seventh, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From API 23 the PendingIntent is made immutable; older versions use UPDATE_CURRENT.
        // Request code 2 with the same intent always resolves to the same PendingIntent.
        if (Build.VERSION.SDK_INT >= 23) {
            // Because the request code and intent are the same on every call, repeated calls
            // return one shared PendingIntent.
            return PendingIntent.getActivity((Context) this.seventh, 2, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivity((Context) this.seventh, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Starts from getSignalParams and adds device keys; DefaultDeviceSignals.INSTANCE is used
     * unless the holder's device signals are present.
     */
    public final HashMap getDeviceParams() {
        // The device keys are added to the map returned by getSignalParams, so one map carries
        // both sets.
        final HashMap hashMap = this.getSignalParams();
        // The Optional itself must be non-null. An empty Optional falls back to the default
        // signals.
        final Optional optionalSignals = (Optional) ((p3.SignalHolder) this.second).deviceSignals;
        DeviceSignals signals = DefaultDeviceSignals.INSTANCE;
        if (optionalSignals.isPresent()) {
            signals = (DeviceSignals) optionalSignals.get();
        }
        // first is read as VersionInfo here, so this method needs an instance whose first slot
        // holds one.
        hashMap.put("gai", ((VersionInfo) this.first).b);
        hashMap.put("did", signals.t0());
        // dst is one less than the value read, so 3 is stored as 2.
        hashMap.put("dst", signals.i0() - 1);
        hashMap.put("doo", signals.f0());
        return hashMap;
    }

    @Override
    public final boolean handleAction(String action, JSONObject args) {
        // Maps the four known action names to indexes 0 to 3. Any other name keeps -1 and the
        // method returns false. A null action throws NullPointerException from the string switch.
        int actionIndex = -1;
        switch (action) {
            case "load_complete":
                actionIndex = 0;
                break;
            case "dismiss":
                actionIndex = 1;
                break;
            case "browser":
                actionIndex = 2;
                break;
            case "configure_app_assets":
                actionIndex = 3;
        }
        // Every branch except browser and configure_app_assets works on the form in seventh.
        ConsentForm form = (ConsentForm) this.seventh;
        if (actionIndex == 0) {
            // getAndSet(null) takes the listener out of the form, so a repeated load_complete does
            // not call onLoaded a second time.
            LoadListener loadListener = (LoadListener) form.loadRef.getAndSet(null);
            if (loadListener != null) {
                loadListener.onLoaded(form);
            }
            return true;
        }
        if (actionIndex == 1) {
            // optString returns an empty string when status is missing, and that falls to the
            // default error path.
            String status = args.optString("status");
            int hash = -1;
            switch (status) {
                case "personalized":
                    hash = 0;
                    break;
                case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    hash = 1;
                    break;
                case "non_personalized":
                    hash = 2;
                    break;
                case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    hash = 3;
                    break;
                case "CONSENT_SIGNAL_SUFFICIENT":
                    hash = 4;
                    break;
                case "CONSENT_SIGNAL_NOT_REQUIRED":
                    hash = 5;
                    break;
                default:
                    break;
            }
            // The five personalized, non-personalized and sufficient signals all map to status 3,
            // and only not-required maps to 1. For example, "non_personalized" gives hash 2 and so
            // status 3.
            int consentStatus;
            switch (hash) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    consentStatus = 3;
                    break;
                case 5:
                    consentStatus = 1;
                    break;
                default:
                    // Unknown status: close the form and report an error to the listener.
                    final ConsentException error = new ConsentException(1, "We are getting something wrong with the webview.");
                    Dialog dialog = form.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        form.dialog = null;
                    }
                    // Clearing the holder, the lifecycle tracker and the dismiss listener matches
                    // the success path below, so the form is fully detached either way.
                    form.holder.value = null;
                    LifecycleTracker tracker = (LifecycleTracker) form.lifecycleRef.getAndSet(null);
                    if (tracker != null) {
                        tracker.host.application.unregisterActivityLifecycleCallbacks(tracker);
                    }
                    DismissListener dismissListener = (DismissListener) form.dismissRef.getAndSet(null);
                    if (dismissListener != null) {
                        dismissListener.onDismissed(error.toFormError());
                    }
                    return true;
            }
            Dialog dialog = form.dialog;
            if (dialog != null) {
                dialog.dismiss();
                form.dialog = null;
            }
            // The form is torn down in the same order as on the error path: close the dialog,
            // clear the holder, then unregister the lifecycle tracker.
            form.holder.value = null;
            LifecycleTracker tracker = (LifecycleTracker) form.lifecycleRef.getAndSet(null);
            if (tracker != null) {
                tracker.host.application.unregisterActivityLifecycleCallbacks(tracker);
            }
            DismissListener dismissListener = (DismissListener) form.dismissRef.getAndSet(null);
            if (dismissListener != null) {
                // commit writes synchronously, so consent_status is stored before onDismissed
                // runs. When no listener remains, as after an earlier dismiss, no status is
                // written.
                form.store.preferences.edit().putInt("consent_status", consentStatus).commit();
                dismissListener.onDismissed(null);
            }
            return true;
        } else if (actionIndex == 2) {
            // A missing url gives an empty string, which is still parsed and sent as the intent
            // data.
            String url = args.optString("url");
            if (TextUtils.isEmpty(url)) {
                // an empty url is still passed on below
            }
            Uri uri = Uri.parse(url);
            // A URL with no scheme is only logged; the intent is still sent.
            if (uri.getScheme() == null) {
                Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: " + url);
            }
            try {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                ((ActivityHost) this.second).startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                Log.d("UserMessagingPlatform", "Action[browser]: can not open url: " + url, exception);
            }
            return true;
        } else if (actionIndex == 3) {
            ((TaskExecutor) this.fourth).execute(new ConsentRunnable(this, 1));

            return true;
        }
        // Reached only for names outside the four known actions.
        return false;
    }

    /**
     * Reads action and args from the URL's query string. A missing parameter comes back as null
     * and is passed on unchanged. The handlers are given in order: this instance, then sixth. The
     * actual handling is left to the runnable on the dispatcher's executor, not done on the
     * calling thread.
     */
    public final void onConsentAction(String consentUrl) {
        final Uri uri = Uri.parse(consentUrl);
        final String action = uri.getQueryParameter("action");
        final String args = uri.getQueryParameter("args");
        ConsentActionHandler[] handlers = new ConsentActionHandler[] {this, (ConsentActionHandler) this.sixth};
        ActionDispatcher dispatcher = (ActionDispatcher) this.fifth;
        ActionRunnable actionRunnable = new ActionRunnable(action, args, handlers, 8);
        dispatcher.executor.execute(actionRunnable);
    }

    /**
     * Always sets v, gms, int, attts, att, attkid, up and t. The counter keys are added only when
     * seventh is non-null, and the nt, vs and vf keys are added only inside that same check.
     */
    public final HashMap getSignalParams() {
        final HashMap map = new HashMap();
        final VersionInfo versionInfo = (VersionInfo) this.first;
        final Optional optionalSignals = (Optional) ((p3.SignalHolder) this.second).signals;
        DeviceSignals signals = DefaultSignals.INSTANCE;
        if (optionalSignals.isPresent()) {
            signals = (DeviceSignals) optionalSignals.get();
        }
        map.put("v", versionInfo.version);
        map.put("gms", versionInfo.gmsVersion);
        map.put("int", signals.u0());
        map.put("attts", signals.s0().w());
        map.put("att", signals.s0().y());
        map.put("attkid", signals.s0().z());
        map.put("up", ((SignalValue) this.fourth).a);
        // A new Throwable records the call stack at the moment the map is built.
        map.put("t", new Throwable());
        final SignalCounters counters = (SignalCounters) this.seventh;
        if (counters != null) {
            map.put("tcq", counters.a);
            map.put("tpq", counters.b);
            map.put("tcv", counters.c);
            map.put("tpv", counters.d);
            map.put("tchv", counters.e);
            map.put("tphv", counters.f);
            map.put("tcc", counters.g);
            map.put("tpc", counters.h);
            // A null monitor leaves nt out of the map, which is not the same as the -1 stored for
            // a monitor with no matching transport.
            final NetworkMonitor networkMonitor = (NetworkMonitor) this.fifth;
            if (networkMonitor != null) {
                long networkType;
                // Reads the capabilities under the class lock. VPN is checked before Wi-Fi and
                // cellular, so a VPN over Wi-Fi reports 2. No capabilities or no matching transport
                // reports -1.
                synchronized (NetworkMonitor.class) {
                    NetworkCapabilities capabilities = (NetworkCapabilities) networkMonitor.capabilities;
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        networkType = 2;
                    } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        networkType = 1;
                    } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        networkType = 0;
                    } else {
                        networkType = -1;
                    }
                }
                map.put("nt", networkType);
            }
            final VideoStats stats = (VideoStats) this.sixth;
            if (stats != null) {
                // vs is b minus a when flag d is set, and -1 otherwise. For example, d true, a 100
                // and b 250 give 150.
                long availableFrames = stats.d ? (stats.b - stats.a) : (long) (-1);
                map.put("vs", availableFrames);
                // vf is read and then reset to -1, so each value is reported once. A second call
                // with no update in between reports -1.
                availableFrames = stats.c;
                stats.c = -1L;
                map.put("vf", availableFrames);
            }
        }
        return map;
    }

    /**
     * This call blocks, since it opens an HTTP connection and reads the reply, so it cannot run on
     * the main thread. A timeout becomes ConsentException code 4, and any other I/O failure
     * becomes code 2.
     */
    public ConsentResponse sendConsentRequest(final ConsentRequest request) throws ConsentException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://fundingchoicesmessages.google.com/a/consent").openConnection();
            // first must hold the Application, which supplies the default WebView user agent.
            connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent((Application) this.first));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Try-with-resources closes the JSON writer and the output stream before the response
            // is read, which finishes the request body.
            try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                 JsonWriter json = new JsonWriter(writer)) {
                json.beginObject();
                final String appId = (String) request.appId;
                if (appId != null) {
                    json.name("admob_app_id");
                    json.value(appId);
                }
                final DeviceInfo deviceInfo = (DeviceInfo) request.deviceInfo;
                if (deviceInfo != null) {
                    json.name("device_info");
                    json.beginObject();
                    // An osType of 1 leaves the field out. For example, osType 2 writes UNKNOWN
                    // and osType 3 writes ANDROID.
                    if (deviceInfo.osType != 1) {
                        json.name("os_type");
                        int value = deviceInfo.osType - 2;
                        if (value == 0) {
                            json.value("UNKNOWN");
                        } else if (value == 1) {
                            json.value("ANDROID");
                        }
                    }
                    final String model = (String) deviceInfo.model;
                    if (model != null) {
                        json.name("model");
                        json.value(model);
                    }
                    final Integer androidAPILevel = (Integer) deviceInfo.apiLevel;
                    if (androidAPILevel != null) {
                        json.name("android_api_level");
                        json.value(androidAPILevel);
                    }
                    json.endObject();
                }
                final String languageCode = (String) request.languageCode;
                if (languageCode != null) {
                    json.name("language_code");
                    json.value(languageCode);
                }
                final Boolean underAgeOfConsent = (Boolean) request.underAgeOfConsent;
                if (underAgeOfConsent != null) {
                    json.name("tag_for_under_age_of_consent");
                    json.value(underAgeOfConsent.booleanValue());
                }
                // storedInfos must be non-null. When it is empty, the key is left out completely.
                Map<String, String> storedInfos = (Map) request.storedInfos;
                if (!storedInfos.isEmpty()) {
                    json.name("stored_infos_map");
                    json.beginObject();
                    for (Map.Entry<String, String> entry : storedInfos.entrySet()) {
                        json.name(entry.getKey());
                        json.value(entry.getValue());
                    }
                    json.endObject();
                }
                ScreenInfo screenInfo = (ScreenInfo) request.screenInfo;
                if (screenInfo != null) {
                    json.name("screen_info");
                    json.beginObject();
                    Integer width = (Integer) screenInfo.width;
                    if (width != null) {
                        json.name("width");
                        json.value(width);
                    }
                    Integer height = (Integer) screenInfo.height;
                    if (height != null) {
                        json.name("height");
                        json.value(height);
                    }
                    Double density = (Double) screenInfo.density;
                    if (density != null) {
                        json.name("density");
                        json.value(density);
                    }
                    // insets must be non-null. When the list is empty, screen_insets is left out.
                    List<ScreenInset> insets = (List<ScreenInset>) screenInfo.insets;
                    if (!insets.isEmpty()) {
                        json.name("screen_insets");
                        json.beginArray();
                        for (ScreenInset inset : insets) {
                            json.beginObject();
                            Integer top = inset.top;
                            if (top != null) {
                                json.name("top");
                                json.value(top);
                            }
                            Integer left = inset.left;
                            if (left != null) {
                                json.name("left");
                                json.value(left);
                            }
                            Integer right = inset.right;
                            if (right != null) {
                                json.name("right");
                                json.value(right);
                            }
                            Integer bottom = inset.bottom;
                            if (bottom != null) {
                                json.name("bottom");
                                json.value(bottom);
                            }
                            json.endObject();
                        }
                        json.endArray();
                    }
                    json.endObject();
                }
                // The triple's first, second and third values become the package name, publisher
                // display name and version, and each is written only when non-null.
                Triple appInfo = (Triple) request.appInfo;
                if (appInfo != null) {
                    json.name("app_info");
                    json.beginObject();
                    String packageName = (String) appInfo.first;
                    if (packageName != null) {
                        json.name("package_name");
                        json.value(packageName);
                    }
                    String publisherName = (String) appInfo.second;
                    if (publisherName != null) {
                        json.name("publisher_display_name");
                        json.value(publisherName);
                    }
                    String version = (String) appInfo.third;
                    if (version != null) {
                        json.name("version");
                        json.value(version);
                    }
                    json.endObject();
                }
                final SdkInfo sdkInfo = (SdkInfo) request.sdkInfo;
                // Only whether sdkInfo is present is checked. The version written is always the
                // fixed string, whatever sdkInfo contains.
                if (sdkInfo != null) {
                    json.name("sdk_info");
                    json.beginObject();
                    json.name("version");
                    json.value("3.2.0");
                    json.endObject();
                }
                final List debugParams = (List) request.debugParams;
                if (!debugParams.isEmpty()) {
                    json.name("debug_params");
                    json.beginArray();
                    for (final Object debugParam : debugParams) {
                        // Ordinals 0 to 6 map to fixed names in order. Any higher ordinal writes
                        // nothing to the array.
                        switch (((DebugParam) debugParam).ordinal()) {
                            case 0: {
                                json.value("DEBUG_PARAM_UNKNOWN");
                                break;
                            }
                            case 1: {
                                json.value("ALWAYS_SHOW");
                                break;
                            }
                            case 2: {
                                json.value("GEO_OVERRIDE_EEA");
                                break;
                            }
                            case 3: {
                                json.value("GEO_OVERRIDE_REGULATED_US_STATE");
                                break;
                            }
                            case 4: {
                                json.value("GEO_OVERRIDE_OTHER");
                                break;
                            }
                            case 5: {
                                json.value("GEO_OVERRIDE_NON_EEA");
                                break;
                            }
                            case 6: {
                                json.value("PREVIEWING_DEBUG_MESSAGES");
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    json.endArray();
                }
                json.endObject();
            }
            final int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                // When this header is present, the response is parsed from it and not from the
                // body.
                final String headerField = connection.getHeaderField("x-ump-using-header");
                if (headerField != null) {
                    // The message comes in the header; the body carries the raw form.
                    final ConsentResponse headerResponse = ConsentResponse.parse(new JsonReader(new StringReader(headerField)));
                    try (Scanner scanner = new Scanner(connection.getInputStream())) {
                        // With the start-of-input delimiter, next() returns the whole remaining
                        // stream as one token.
                        headerResponse.body = scanner.useDelimiter("\\A").next();
                    }
                    return headerResponse;
                }
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    // The first line of the body is skipped before the JSON is read.
                    bufferedReader.readLine();
                    try (JsonReader jsonReader = new JsonReader(bufferedReader)) {
                        return ConsentResponse.parse(jsonReader);
                    }
                }
            }
            // The whole error stream is read into the message, giving for example "Http error code
            // - 500." followed by the body on the next line.
            final String errorBody = new Scanner(connection.getErrorStream()).useDelimiter("\\A").next();
            final StringBuilder sb = new StringBuilder();
            sb.append("Http error code - ");
            sb.append(responseCode);
            sb.append(".\n");
            sb.append(errorBody);
            // This IOException is caught by the handler below and wrapped as ConsentException code
            // 2.
            throw new IOException(sb.toString());
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so this catch must come first
            // or timeouts would be reported as code 2.
            throw new ConsentException(4, e, "The server timed out.");
        } catch (IOException e) {
            throw new ConsentException(2, e, "Error making request.");
        }
    }
}

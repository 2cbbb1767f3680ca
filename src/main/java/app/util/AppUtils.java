/*
 * Collects static helpers for the radio app, in a few groups: reading length-prefixed fields out
 * of a Parcel, waiting on or combining PendingTask results, loading logos and covers with Glide,
 * starting intents and fragments, sending media to a cast session, and keeping recent countries
 * and tags in shared preferences. The Parcel readers share one protocol: the caller reads a field
 * header int, readSize turns it into a payload size, and each reader skips to the end of that
 * payload, while readObjectHeader returns an end position that enforceEndPosition later checks.
 * The task helpers all attach a listener to a PendingTask through the immediate executor and then
 * call flushIfComplete, so a task that has already finished still notifies. Preference-based
 * helpers read and write the file returned by getPreferences, and several helpers consult the App
 * singleton for its main activity, theme and consent flag.
 */
package app.util;

import android.support.v4.media.session.PlaybackStateCompat;
import common.Preconditions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.db.dao.ConfigItem;
import app.db.dao.Dispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import callbacks.MultiCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.EntityProto;
import com.google.android.material.appbar.AppBarLayout;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.ConfirmDialogFragment;
import com.melsanex.radiomobi.ui.ListFragment;
import com.melsanex.radiomobi.ui.StationDetails;

import executors.TaskExecutor;

import filters.QueryFilter;

import imagelisteners.CoverLoadListener;
import imagelisteners.LogoLoadListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import notices.NoticeTask;

import org.json.JSONArray;
import org.json.JSONException;

import player.SoundPlayer;

import runners.TaskRunner;

import tasks.CompletionEntry;
import tasks.CompletionListener;
import tasks.ExecutorHolder;
import tasks.PendingTask;
import tasks.WhenAllCounter;

import timeouts.TimeoutNode;

/**
 * Besides its static helpers, the class declares two abstract methods and three instance hooks
 * with empty or false defaults, so a subclass provides the theme and typeface handling.
 */
public abstract class AppUtils {
    /**
     * Returns null for a zero-size field without touching the payload. readSize may itself consume
     * one extra int when the size does not fit in the header, so the start position is taken only
     * after that call; the jump to start plus size then lands exactly at the end of the field,
     * skipping any bytes the creator left unread.
     */
    public static Object[] readTypedArrayField(Parcel parcel, int header, Parcelable.Creator creator) {
        Object[] objArray;
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        objArray = parcel.createTypedArray(creator);
        // Repositions by the declared size, not by what createTypedArray consumed, so the next
        // field header is read from the right place.
        parcel.setDataPosition(dataPosition + object_header);
        return objArray;
    }

    /**
     * Same null-on-zero and skip-to-end rule as readTypedArrayField, producing an ArrayList built
     * by the creator.
     */
    public static ArrayList readTypedListField(Parcel parcel, int header, Parcelable.Creator creator) {
        ArrayList list;
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(dataPosition + size);
        return list;
    }

    /**
     * Reads an int array with the shared size-then-skip protocol; a zero size gives null rather
     * than an empty array.
     */
    public static int[] readIntArrayField(Parcel parcel, int header) {
        int[] intArray;
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        intArray = parcel.createIntArray();
        parcel.setDataPosition(dataPosition + object_header);
        return intArray;
    }

    /**
     * Reads a long array with the shared size-then-skip protocol; a zero size gives null rather
     * than an empty array.
     */
    public static long[] readLongArrayField(Parcel parcel, int header) {
        long[] longArray;
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        longArray = parcel.createLongArray();
        parcel.setDataPosition(dataPosition + object_header);
        return longArray;
    }

    /**
     * Fixed-size field: enforceFieldSize throws a ParseException unless the declared size is
     * exactly 4, and only then is the float read.
     */
    public static float readFloatField(Parcel parcel, int header) {
        AppUtils.enforceFieldSize(parcel, header, 4);
        return parcel.readFloat();
    }

    /**
     * Fixed-size field of exactly 8 bytes; any other declared size throws before the double is
     * read.
     */
    public static double readDoubleField(Parcel parcel, int header) {
        AppUtils.enforceFieldSize(parcel, header, 8);
        return parcel.readDouble();
    }

    /**
     * Byte payload with the shared protocol; a zero size gives null, and the position afterwards
     * is start plus size whatever createByteArray consumed.
     */
    public static byte[] readByteArrayField(Parcel parcel, int header) {
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        byte[] byteArray = parcel.createByteArray();
        parcel.setDataPosition(dataPosition + object_header);
        return byteArray;
    }

    /**
     * Reads a strong binder reference with the shared protocol; a zero size gives null.
     */
    public static IBinder readBinderField(Parcel parcel, int header) {
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        IBinder strongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + object_header);
        return strongBinder;
    }

    /**
     * The creator reads the nested object from the current position; the method then jumps to
     * start plus size, so a creator that reads less than the field still leaves the parcel
     * aligned.
     */
    public static Parcelable readParcelableField(Parcel parcel, int header, Parcelable.Creator creator) {
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + object_header);
        return parcelable;
    }

    /**
     * The int is converted with applyDimension against this context's display metrics and rounded
     * to the nearest int, so the result depends on the screen density; for a density of 2.0, 16
     * gives 32.
     */
    public static int dpToPx(Context context, int dp) {
        float value = (float) dp;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(1, value, displayMetrics));
    }

    /**
     * True only when the availability status is 0 and CastContext returns its shared instance
     * without throwing; any exception from CastContext gives false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        boolean availableLocker = false;
        int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
        try {
            // The call is made only so that a failure to create the cast context lands in the
            // catch block; its return value is not used.
            CastContext.getSharedInstance(context);
            availableLocker = status == 0;
            return availableLocker;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns true when Play services are unavailable, when there is no current cast session, or
     * when the session has no remote media client; otherwise the answer depends on the remote
     * player state.
     */
    public static boolean canUseCastSession(Context context) {
        if (!isPlayServicesAvailable(context)) {
            return true;
        }
        CastSession castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        if (castSession != null && castSession.getRemoteMediaClient() != null) {
            int playerState = castSession.getRemoteMediaClient().getPlayerState();
            // False when the remote player state is 4 or 2, true for every other state.
            return playerState != 4 && playerState != 2;
        }
        return true;
    }

    /**
     * Reads the IAB TCF consent strings and the GDPR flag from the app preferences. Consent is
     * assumed when the app does not require it, when the app has started at most once, or when the
     * GDPR flag is 0. Otherwise all three conditions must hold: the special-features string equals
     * "1", the additional-consent string is longer than two characters and the purpose string is
     * longer than five. The defaults fail the last check, so a stored GDPR flag without consent
     * strings returns false.
     */
    public static boolean hasAdConsent(Context context) {
        if (!App.getInstance().consentRequired) {
            return true;
        }
        SharedPreferences preferences = getPreferences(context);
        String specialFeatures = preferences.getString("IABTCF_SpecialFeaturesOptIns", "0");
        String additionalConsent = preferences.getString("IABTCF_AddtlConsent", "1~");
        String purposeConsents = preferences.getString("IABTCF_PurposeConsents", "0");
        int gdprApplies = preferences.getInt("IABTCF_gdprApplies", 0);
        // A START_COUNT of 0 or 1 returns true before any consent string is checked, even where
        // GDPR applies.
        if (preferences.getInt("START_COUNT", 0) <= 1) {
            return true;
        }
        if (gdprApplies == 0) {
            return true;
        }
        // The additional-consent default "1~" is exactly two characters long, so a missing value
        // fails the length check.
        return specialFeatures.equals("1") && additionalConsent.length() > 2 && purposeConsents.length() > 5;
    }

    /**
     * True only for a non-null Uri with scheme "content" and authority "media"; both comparisons
     * are case-sensitive.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * The query travels as the "query" extra of a web-search intent; when no app handles it, a
     * short toast is shown and the exception is logged instead of thrown.
     */
    public static void webSearch(AppCompatActivity activity, String query) {
        Intent intent = new Intent("android.intent.action.WEB_SEARCH");
        intent.putExtra("query", query);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.notify_no_app, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void searchYouTube(AppCompatActivity activity, String query) {
        // The query is percent-encoded so that no character ('&', '#', '+', '%') ends or changes
        // the search_query parameter, e.g. "rock & roll" becomes "rock%20%26%20roll".
        String escapedQuery = Uri.encode(query);
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://www.youtube.com/results?search_query=" + escapedQuery));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.notify_no_app, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Converts plain Java values recursively: null maps to NULL, Long and Integer are widened to
     * double, and Maps and Lists are rebuilt element by element. Any other type, Float and arrays
     * included, throws IllegalArgumentException.
     */
    public static com.google.android.gms.internal.measurement.MeasurementValue toMeasurementValue(Object value) {
        if (value == null) {
            return com.google.android.gms.internal.measurement.MeasurementValue.NULL;
        }
        if (value instanceof String) {
            return new com.google.android.gms.internal.measurement.StringValue((String) value);
        }
        if (value instanceof Double) {
            return new com.google.android.gms.internal.measurement.NumberValue((Double) value);
        }
        if (value instanceof Long) {
            return new com.google.android.gms.internal.measurement.NumberValue(((Long) value).doubleValue());
        }
        if (value instanceof Integer) {
            return new com.google.android.gms.internal.measurement.NumberValue(((Integer) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return new com.google.android.gms.internal.measurement.BooleanValue((Boolean) value);
        }
        // Map keys that are not Strings are stored under their toString() form, so the keys 1 and
        // "1" land on the same entry and the later one wins.
        if (value instanceof Map) {
            com.google.android.gms.internal.measurement.MapValue mapValue = new com.google.android.gms.internal.measurement.MapValue();
            Map map = (Map) value;
            for (Object key : map.keySet()) {
                // The value is converted before the key is checked, so an unsupported value under
                // a null key still throws, although the entry itself is dropped.
                com.google.android.gms.internal.measurement.MeasurementValue measurementValue = toMeasurementValue(map.get(key));
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    mapValue.put((String) key, measurementValue);
                }
            }
            return mapValue;
        } else if (!(value instanceof List)) {
            throw new IllegalArgumentException("Invalid value type");
        } else {
            com.google.android.gms.internal.measurement.ListValue listValue = new com.google.android.gms.internal.measurement.ListValue();
            for (Object item : (List) value) {
                com.google.android.gms.internal.measurement.MeasurementValue itemValue = toMeasurementValue(item);
                // Each item is set at the current length, which appends it, so the list keeps its
                // source order.
                listValue.set(listValue.length(), itemValue);
            }
            return listValue;
        }
    }

    /**
     * Finds the first case-insensitive match of substring in text, using the default locale, and
     * colors only that match; null is returned when there is no match.
     */
    public static SpannableString highlightSubstring(String text, String substring, int color) {
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerSubstring = substring.toLowerCase(Locale.getDefault());
        int index = lowerText.indexOf(lowerSubstring);
        // The end comes from the substring length; for "Rock FM" and "fm" the index is 5 and the
        // span covers 5 to 7.
        int end = substring.length() + index;
        if (index == -1) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        // A single empty state set matches every view state, so the color applies whatever state
        // the text is in.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{color});
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0, -1, colorStateList, null);
        try {
            // If setSpan throws, the method still returns the string, unhighlighted, rather than
            // null.
            spannableString.setSpan(textAppearanceSpan, index, end, 33);
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
            return spannableString;
        }
    }

    /**
     * A null or empty list gives a task already completed with a null result. Otherwise every task
     * gets the same WhenAllCounter, sized to the list, which drives the returned combined task.
     */
    public static PendingTask whenAllTasks(List list) {
        if (list == null || list.isEmpty()) {
            return forResult(null);
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // All elements are checked before any listener is attached, so a null anywhere throws
            // without registering the counter on the earlier tasks.
            if (it.next() == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }
        PendingTask combinedTask = new PendingTask();
        // The counter is created with the number of tasks, so duplicate entries in the list are
        // counted once per occurrence.
        WhenAllCounter counter = new WhenAllCounter(list.size(), combinedTask);
        for (PendingTask task : (List<PendingTask>) list) {
            TaskExecutor executor = ExecutorHolder.IMMEDIATE;
            task.addOnSuccess(executor, counter);
            task.addOnFailure(executor, counter);
            CompletionEntry entry = new CompletionEntry(executor, (CompletionListener) counter);
            task.listeners.add(entry);
            // Flushing right after adding the listener makes tasks that finished before this call
            // notify the counter at once.
            task.flushIfComplete();
        }
        return combinedTask;
    }

    /**
     * Blocks the calling thread until the task finishes or the timeout in milliseconds passes. It
     * refuses the main thread and any looper thread named GoogleApiHandler, since blocking there
     * would stall the thread the task may need to complete on.
     */
    public static Object awaitTaskResultTimeout(PendingTask task, long timeoutMillis) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeunit = TimeUnit.MILLISECONDS;
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Looper looper = Looper.myLooper();
        if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        }
        Preconditions.checkNotNull(task, "Task must not be null");
        Preconditions.checkNotNull(timeunit, "TimeUnit must not be null");
        // A finished task returns or throws at once, without attaching a listener.
        if (task.isComplete()) {
            return getTaskResult(task);
        }
        MultiCallback latchCallback = new MultiCallback(26);
        TaskExecutor executor = ExecutorHolder.IMMEDIATE;
        task.addOnSuccess(executor, latchCallback);
        task.addOnFailure(executor, latchCallback);
        CompletionEntry entry = new CompletionEntry(executor, (CompletionListener) latchCallback);
        task.listeners.add(entry);
        task.flushIfComplete();
        // A false result from await means the timeout expired first; the task is left running and
        // TimeoutException is thrown.
        if (!((CountDownLatch) latchCallback.latch).await(timeoutMillis, timeunit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return getTaskResult(task);
    }

    /**
     * Success is checked first, then cancellation; any other outcome wraps the task's exception in
     * ExecutionException. Callers must make sure the task is complete before calling.
     */
    public static Object getTaskResult(PendingTask task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Null options are replaced by defaults: automatic disk caching, fit-center, the default
     * station logo as placeholder and the memory cache enabled. A relative cover path is turned
     * into a full URL by buildImageUrl, while the listener gets the raw value. Exceptions thrown
     * while building the Glide request are logged, not rethrown.
     */
    public static void loadImageInto(Context context, String coverUri , TextView label, final ImageView image, RequestOptions options, boolean isPlayerFragment) {
        try {
            RequestOptions requestOptions;
            if (options == null) {
                requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .fitCenter()
                        .placeholder(R.drawable.default_station_logo)
                        .skipMemoryCache(false);
            } else {
                requestOptions = options;
            }
            Glide.with(context)
                    .load(buildImageUrl(coverUri))
                    .listener(new LogoLoadListener(label, image, context, coverUri, isPlayerFragment))
                    .apply(requestOptions)
                    .into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null, empty and values starting with "http" (https included) come back unchanged; any other
     * value is treated as a relative path and prefixed with the logo host, so "abc.png" becomes
     * the logo host followed by "abc.png".
     */
    public static String buildImageUrl(String coverArtUri) {
        if (coverArtUri == null || coverArtUri.startsWith("http") || coverArtUri.isEmpty()) {
            return coverArtUri;
        }
        return "https://logos.example/img/".concat(coverArtUri);
    }

    /**
     * Builds cast metadata from the media description and loads it on the session's remote client.
     * Nothing happens when the session or client is null, when the description has no media URI,
     * or when the client is not ready. mediaMetadataCompat itself must not be null.
     */
    public static void loadCastMedia(boolean playNow, CastSession castSession, MediaMetadataCompat mediaMetadataCompat) {
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                MediaMetadata metadata = new MediaMetadata(3);
                MediaDescriptionCompat description = mediaMetadataCompat.getDescription();
                if (description.getSubtitle() != null) {
                    String albumArtist = description.getSubtitle().toString();
                    metadata.putString("com.google.android.gms.cast.metadata.ALBUM_ARTIST", albumArtist);
                }
                if (description.getTitle() != null) {
                    String title = description.getTitle().toString();
                    metadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
                }
                if (description.getIconUri() != null) {
                    Uri iconUri = description.getIconUri();
                    String iconString = iconUri.toString();
                    // Same relative-path rule as buildImageUrl: icon strings not starting with
                    // "http" get the logo host prefix.
                    if (!iconString.startsWith("http") && !iconString.isEmpty()) {
                        iconUri = Uri.parse("https://logos.example/img/".concat(iconString));
                    }
                    metadata.addImage(new WebImage(iconUri));
                }

                MediaInfo mediaInfoBuild;
                if (description.getMediaUri() != null) {
                    // The media URI string serves as both the content id and the content URL.
                    String contentId = description.getMediaUri().toString();
                    String contentUrl = description.getMediaUri().toString();
                    mediaInfoBuild = new MediaInfo.Builder(contentId).setStreamType(1).setMetadata(metadata).setContentUrl(contentUrl).build();
                } else {
                    mediaInfoBuild = null;
                }

                if (mediaInfoBuild != null) {
                    Boolean autoplay = playNow;
                    MediaLoadRequestData mediaLoadRequestDataBuild = new MediaLoadRequestData.Builder().setMediaInfo(mediaInfoBuild).setAutoplay(autoplay).build();
                    // The main-thread check runs only after the request is built, and only when
                    // there is media to load.
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    if (!remoteMediaClient.isReady()) {
                        return;
                    }
                    remoteMediaClient.load(mediaLoadRequestDataBuild);
                }
            }
        }
    }

    /**
     * With a non-empty URI the cover is loaded as a bitmap with CoverLoadListener. With a null or
     * empty URI the default logo is shown and the view background is set from the theme's
     * imageBackground attribute. A null context does nothing at all. The URI is used as given,
     * without buildImageUrl.
     */
    public static void loadCoverImage(Context context, String coverUri, ImageView imageView, RequestOptions options) {
        if (options == null) {
            options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .placeholder(R.drawable.default_station_logo)
                    .skipMemoryCache(false);
        }

        // The "|| context == null" part sends a null context into this branch as well, where the
        // inner check skips loading and the method returns.
        if (coverUri != null && !coverUri.isEmpty() || context == null) {
            if (context != null) {
                try {
                    Glide.with(context)
                            .asBitmap()
                            .load(coverUri)
                            .apply(options)
                            .listener(new CoverLoadListener(imageView, context))
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Reached only with a non-null context and a null or empty URI.
        try {
            Glide.with(context)
                    .asDrawable()
                    .load(R.drawable.default_station_logo)
                    .apply(options)
                    .into(imageView);
            imageView.setBackgroundColor(resolveThemeAttribute(context, R.attr.imageBackground));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a station logo: a relative logo path gets the logo host, as in loadImageInto, and the
     * image is then loaded like a cover.
     */
    public static void loadImage(Context context, String logoUri, ImageView imageView, RequestOptions options) {
        loadCoverImage(context, buildImageUrl(logoUri), imageView, options);
    }

    /**
     * The country as shown to the user: a two-letter country code becomes the country's name in
     * the device language, a name is capitalized word by word. Null stays empty.
     */
    public static CharSequence getCountryName(String country) {
        if (country == null) {
            return "";
        }
        if (country.length() == 2) {
            String name = new Locale("", country.toUpperCase(Locale.ROOT)).getDisplayCountry();
            // The resolved name is used only if it is non-empty and differs from the code; for an
            // unknown code the display name is typically the code itself, so "xx" falls through
            // and becomes "Xx".
            if (!name.isEmpty() && !name.equalsIgnoreCase(country)) {
                return name;
            }
        }
        return capitalizeWords(country);
    }

    /**
     * Reads a string with the shared size-then-skip protocol; a zero size gives null.
     */
    public static String readStringField(Parcel parcel, int header) {
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        String string = parcel.readString();
        parcel.setDataPosition(dataPosition + object_header);
        return string;
    }

    /**
     * Reads a string array with the shared size-then-skip protocol; a zero size gives null.
     */
    public static String[] readStringArrayField(Parcel parcel, int header) {
        String[] stringArray;
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        stringArray = parcel.createStringArray();
        parcel.setDataPosition(dataPosition + object_header);
        return stringArray;
    }

    /**
     * Fixed-size field that must declare exactly 8 bytes.
     */
    public static long readLongField(Parcel parcel, int header) {
        AppUtils.enforceFieldSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * Null or empty URLs are ignored. A missing handler app shows the no-app toast, and any other
     * exception while starting the activity shows the no-internet toast.
     */
    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.notify_no_app, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(context, R.string.notify_no_internet, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset as text through a BufferedReader and returns null on an IOException.
     * The platform default charset is used for decoding.
     */
    public static String readAssetText(Context context, String filename) {
        try {
            InputStream inputStreamOpen = context.getAssets().open(filename);
            InputStreamReader inputStreamReader_ = new InputStreamReader(inputStreamOpen);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader_);
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips the line terminators and none are added back, so lines are
                // joined directly: "a\nb" becomes "ab".
                sb.append(line);
            }
            inputStreamOpen.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Trims the text, collapses runs of spaces into single spaces and upper-cases the first letter
     * of each word with the default locale, then also capitalizes the letter after the first
     * hyphen. Example: "  new  york-city " gives "New York-City". Null and empty input are
     * returned as they are.
     */
    public static String capitalizeWords(String text) {
        if (text != null && text.length() > 0) {
            String trimmed = text.trim();
            StringBuilder builder = new StringBuilder();
            try {
                // Splitting on " +" after trimming leaves no empty words, except when the input is
                // only spaces: then the single empty word makes substring throw, the builder stays
                // empty and the result is "".
                for (String word : trimmed.split(" +")) {
                    builder.append(word.substring(0, 1).toUpperCase());
                    builder.append(word.substring(1));
                    builder.append(" ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If an exception stopped the loop partway, only the words processed so far survive
            // here.
            text = builder.toString().trim();
            if (text.length() > 0) {
                text = text.trim();
                if (text.contains("-")) {
                    try {
                        // Also capitalize the letter that follows the first hyphen
                        int hyphenIndex = text.indexOf("-");
                        int letterStart = hyphenIndex + 1;
                        String head = text.substring(0, letterStart);
                        int letterEnd = hyphenIndex + 2;
                        // A trailing hyphen, as in "Rock-", makes the substring call throw; the
                        // exception is caught and the text keeps its hyphen unchanged.
                        text = head + text.substring(letterStart, letterEnd).toUpperCase() + text.substring(letterEnd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return text;
    }

    /**
     * Asks the player service, through a custom media action, to play a station by id, passing
     * STATION_ID and START_PLAY in the bundle. The context must be a MainActivity, otherwise the
     * cast throws ClassCastException.
     */
    public static void playStation(Context context, int stationId, boolean startPlay) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATION_ID", stationId);
        bundle.putBoolean("START_PLAY", startPlay);
        // ensureMediaBrowser may return a player whose browser is still null; in that case the
        // action is not sent.
        SoundPlayer soundPlayer = ((MainActivity) context).ensureMediaBrowser();
        if (soundPlayer != null && soundPlayer.browser != null) {
            try {
                soundPlayer.getTransportControls().sendCustomAction("ACTION_JUST_PLAY_ITEM", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void togglePlayback(SoundPlayer soundPlayer) {
        if (soundPlayer != null) {
            MediaControllerCompat controller = soundPlayer.controller;
            // Does nothing when the player, its controller or the playback state is null.
            if (controller != null && controller.getPlaybackState() != null) {
                // Plays unless the playback state is playing, connecting or buffering, or a cast
                // session is using the player. In those cases pause() runs instead.
                int state = controller.getPlaybackState().getState();
                if (state != PlaybackStateCompat.STATE_PLAYING && state != PlaybackStateCompat.STATE_CONNECTING
                        && state != PlaybackStateCompat.STATE_BUFFERING
                        && canUseCastSession(App.getInstance().getApplicationContext())) {
                    soundPlayer.getTransportControls().play();
                    return;
                }
                soundPlayer.getTransportControls().pause();
            }
        }
    }

    /**
     * Acts only when the FULL_SCREEN preference is true. enabled adds the two window flags and
     * false clears the same two, so repeated calls are idempotent.
     */
    public static void applyFullScreen(AppCompatActivity activity, boolean enabled) {
        if (getPreferences(activity).getBoolean("FULL_SCREEN", false)) {
            Window window = activity.getWindow();
            if (enabled) {
                window.addFlags(134217728);
                window.addFlags(67108864);
            } else {
                window.clearFlags(134217728);
                window.clearFlags(67108864);
            }
        }
    }

    /**
     * Toggles the window flag held in the sign bit, then applies the full-screen flags with the
     * same boolean; with FULL_SCREEN off, only that first flag changes.
     */
    public static void setSystemBarBackgrounds(AppCompatActivity activity, boolean enabled) {
        Window window = activity.getWindow();
        if (enabled) {
            window.addFlags(Integer.MIN_VALUE);
        } else {
            window.clearFlags(Integer.MIN_VALUE);
        }
        applyFullScreen(activity, enabled);
    }

    /**
     * Samples one pixel as a representative color; a null bitmap gives mid grey (128, 128, 128).
     */
    public static int getSamplePixelColor(Bitmap bitmap) {
        if (bitmap == null) {
            return Color.rgb(128, 128, 128);
        }
        // Each axis is chosen independently: it samples at 10 when that dimension exceeds 10,
        // otherwise at 0. A 5 by 200 bitmap is sampled at (0, 10).
        int x = bitmap.getWidth() > 10 ? 10 : 0;
        return bitmap.getPixel(x, bitmap.getHeight() > 10 ? 10 : 0);
    }

    /**
     * Resolves the attribute through the context's theme, following references, and returns the
     * raw data int. An attribute the theme does not define leaves data at its default of 0.
     */
    public static int resolveThemeAttribute(Context context, int id) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(id, typedValue, true);
        return typedValue.data;
    }

    /**
     * The file name is the package name plus "_preferences", the same name PreferenceManager uses
     * for default preferences, so both APIs share the data. Every preference helper in this class
     * goes through here.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    /**
     * Only checks that an active network exists; it does not test whether the network can reach
     * anything. hasInternetConnection does that.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * No-op when the fragment, its view, its context or the input method service is missing.
     */
    public static void hideKeyboard(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        View view = fragment.getView();
        Context context = fragment.getContext();
        if (view == null || context == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns value + 1 for values 0, 1 and 2, and 1 for anything else: 2 gives 3, while 5 and -1
     * both give 1.
     */
    public static int findMatchingValue(int value) {
        int[] speedControlChoices = new int[]{1, 2, 3};
        for (int speedControl : speedControlChoices) {
            if (speedControl - 1 == value) {
                return speedControl;
            }
        }
        return 1;
    }

    /**
     * Fixed-size int field that must declare exactly 4 bytes.
     */
    public static int readIntField(Parcel parcel, int header) {
        AppUtils.enforceFieldSize(parcel, header, 4);
        return parcel.readInt();
    }

    /**
     * Reads an element count and then that many ints, boxing each into the list. The final jump
     * uses the declared field size rather than the count.
     */
    public static ArrayList readIntegerList(Parcel parcel, int header) {
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList<>();
        // A negative count skips the loop, so an empty list is returned.
        int count = parcel.readInt();
        for (int index = 0; index < count; index++) {
            arrayList.add(Integer.valueOf(parcel.readInt()));
        }
        parcel.setDataPosition(dataPosition + object_header);
        return arrayList;
    }

    /**
     * Reads a Bundle with the shared size-then-skip protocol; a zero size gives null.
     */
    public static Bundle readBundleField(Parcel parcel, int header) {
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + object_header);
        return bundle;
    }

    /**
     * Reads a string list with the shared size-then-skip protocol; a zero size gives null.
     */
    public static ArrayList readStringListField(Parcel parcel, int header) {
        ArrayList<String> arrayList;
        int object_header = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (object_header == 0) {
            return null;
        }
        arrayList = parcel.createStringArrayList();
        parcel.setDataPosition(dataPosition + object_header);
        return arrayList;
    }

    /**
     * Booleans are stored as a 4-byte int, and any non-zero value reads as true.
     */
    public static boolean readBooleanField(Parcel parcel, int header) {
        AppUtils.enforceFieldSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    /**
     * A declared size of 0 means the value is absent and gives null; any other size must be
     * exactly 4 or a ParseException is thrown.
     */
    public static Boolean readOptionalBooleanField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        enforceParcelSize(parcel, size, 4);
        return parcel.readInt() != 0;
    }

    /**
     * Skips a field of any type: the size comes from readSize, which may consume an extended-size
     * int first, and the position then advances past the payload.
     */
    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readSize(Parcel parcel, int header) {
        // Small sizes are packed into the upper 16 bits of the header, larger ones follow as an int
        if ((header & ~0xffff) != -65536) {
            // The cast to char keeps the upper 16 bits as an unsigned value from 0 to 65535, so no
            // size taken from the header is negative.
            return (char) (header >> 16);
        }
        return parcel.readInt();
    }

    /**
     * True only when the App singleton holds a main activity whose lifecycle is at least RESUMED;
     * a paused or stopped activity counts as background.
     */
    public static boolean isAppInForeground() {
        // App inside foreground
        if (App.getInstance().mainActivity != null
                && App.getInstance().mainActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return true;
        }
        return false;
    }

    /**
     * Opens a chooser for a mailto intent addressed to the support address, with a subject built
     * from the app name, the version name and subjectSuffix, each separated by a space.
     */
    public static void sendFeedbackEmail(AppCompatActivity activity, String subjectSuffix) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + activity.getString(R.string.support_email)));

        String appNameString = activity.getString(R.string.app_name);
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        String appVersion = "";
        try {
            // On NameNotFoundException the version stays empty, which leaves a double space in the
            // subject.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 1);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If versionName is null, string concatenation inserts the text "null" into the subject.
        intent.putExtra("android.intent.extra.SUBJECT", appNameString + " " + appVersion + " " + subjectSuffix);
        activity.startActivity(Intent.createChooser(intent, "Send email to " + activity.getString(R.string.support_email) + " "));
    }

    /**
     * Same as awaitTaskResultTimeout, with the same thread restrictions, but it waits with no time
     * limit.
     */
    public static Object awaitTaskResult(PendingTask task) throws InterruptedException, ExecutionException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Looper looper = Looper.myLooper();
        if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
        }
        if (task.isComplete()) {
            return getTaskResult(task);
        }
        MultiCallback latchCallback = new MultiCallback(26);
        TaskExecutor executor = ExecutorHolder.IMMEDIATE;
        task.addOnSuccess(executor, latchCallback);
        task.addOnFailure(executor, latchCallback);
        CompletionEntry entry = new CompletionEntry(executor, (CompletionListener) latchCallback);
        task.listeners.add(entry);
        task.flushIfComplete();
        ((CountDownLatch) latchCallback.latch).await();
        return getTaskResult(task);
    }

    /**
     * Returns the task at once; the executor later runs the callable through TaskRunner, which is
     * bound to this task. A null executor is rejected before the task is created.
     */
    public static PendingTask callInBackground(Executor executor, Callable callable) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        PendingTask task = new PendingTask();
        executor.execute(new TaskRunner(task, callable, 17, false));
        return task;
    }

    /**
     * Takes the next expired entry from the TimeoutNode queue that hangs off TimeoutNode.head.
     * Null means "nothing ready, call again". Returning head itself signals that the queue stayed
     * empty for the whole idle timeout.
     */
    public static TimeoutNode awaitTimeout() throws InterruptedException {
        TimeoutNode head = TimeoutNode.head;
        TimeoutNode node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            TimeoutNode currentHead = TimeoutNode.head;
            // The empty check is repeated after waiting because a node may have been queued
            // meanwhile; head is returned only if the queue is still empty and at least
            // idleTimeoutNanos have passed.
            if (currentHead.next == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos) {
                return TimeoutNode.head;
            }
            return null;
        }
        long nowNanos = System.nanoTime();
        long waitNanos = node.timeoutAt - nowNanos;
        // If the first node is due in 5 ms, waitNanos is about 5,000,000 and the method waits that
        // long, then returns null so the caller checks again.
        if (waitNanos > 0L) {
            TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        // An expired node is unlinked from the front, and its next pointer is cleared before it is
        // handed back.
        TimeoutNode headNode = TimeoutNode.head;
        headNode.next = node.next;
        node.next = null;
        return node;
    }

    /**
     * Maps the app bar's scroll offset to a scale between 1.0 and 1.3: offset -150 with a range of
     * 300 gives 150 / 300 * 0.3 + 1 = 1.15. Exceptions from the layout give 0.
     */
    public static float getScrollScale(int offset, AppBarLayout layout) {
        float distance;
        int totalScrollRange;
        try {
            distance = Math.abs(offset);
            totalScrollRange = layout.getTotalScrollRange();
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0F;
        }
        return distance / totalScrollRange * 0.3F + 1.0F;
    }

    /**
     * Fills the share subject and text from string resources; the text takes the song title,
     * station name, web address and station id, in that order.
     */
    public static void shareSong(AppCompatActivity activity, String songTitle, String stationName, int stationId) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", String.format(activity.getString(R.string.share_song_subject), songTitle));
        String stringShareText = String.format(activity.getString(R.string.share_song_text), songTitle, stationName, activity.getString(R.string.web_address), Integer.valueOf(stationId));
        // The formatted text is parsed as HTML and sent as plain text, so markup is removed and
        // entities are decoded.
        Spanned htmlSpanned = Html.fromHtml(stringShareText);
        intent.putExtra("android.intent.extra.TEXT", htmlSpanned.toString());
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Share Song"));
    }

    /**
     * At most one dialog with the tag "DIALOG" is shown at a time. If one already exists, null is
     * returned and nothing is shown.
     */
    public static ConfirmDialogFragment showErrorDialog(AppCompatActivity activity, String message) {
        if (activity.getSupportFragmentManager().findFragmentByTag("DIALOG") == null) {
            ConfirmDialogFragment messageDialogFragmentNewInstance = ConfirmDialogFragment.newInstance(R.string.dialog_error_title, R.string.dialog_close, message, "");
            try {
                // If show throws, for example after state is saved, the instance is still returned
                // even though it is not displayed.
                messageDialogFragmentNewInstance.show(activity.getSupportFragmentManager(), "DIALOG");
                return messageDialogFragmentNewInstance;
            } catch (Exception e) {
                e.printStackTrace();
                return messageDialogFragmentNewInstance;
            }
        }
        return null;
    }

    public static void dismissDialog(AppCompatActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Dismissal is skipped once state is saved, since committing then is not allowed. The
        // fragment under tag must be a DialogFragment.
        if (fragment != null && !activity.getSupportFragmentManager().isStateSaved()) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    /**
     * Adds the fragment to the container with either the slide or the fade animation set. The back
     * stack entry is pushed only for a non-empty name.
     */
    public static void addFragment(AppCompatActivity activity, Fragment fragment, String backStackName, int containerId, boolean primaryAnimation, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (primaryAnimation) {
            transaction.setCustomAnimations(R.animator.fragment_enter, R.animator.fragment_exit, R.animator.fragment_enter, R.animator.fragment_exit);
        } else {
            transaction.setCustomAnimations(R.animator.fragment_enter_fade, R.animator.fragment_exit, R.animator.fragment_enter_fade, R.animator.fragment_exit);
        }
        // The container view must be a FrameLayout, or the cast throws; only its id is then used.
        transaction.add(((FrameLayout) activity.findViewById(containerId)).getId(), fragment, tag);
        if (backStackName != null && !backStackName.isEmpty()) {
            if (!transaction.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.addToBackStack(backStackName);
        }
        // commitAllowingStateLoss lets the transaction commit after the state is saved without
        // throwing, at the cost that the change may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds the share text for a station from the station name, app name, web address and station
     * id, converts it from HTML to plain text, and opens a chooser titled with the share string.
     */
    public static void shareStation(AppCompatActivity activity, String stationName, int stationId) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", String.format(activity.getString(R.string.share_station_subject), stationName));
        String stringShareText = String.format(activity.getString(R.string.share_station_text), stationName, activity.getString(R.string.app_name), activity.getString(R.string.web_address), Integer.valueOf(stationId));
        Spanned htmlSpanned = Html.fromHtml(stringShareText);
        intent.putExtra("android.intent.extra.TEXT", htmlSpanned.toString());
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Stores the theme in the App singleton, saves its resource entry name, not the numeric id,
     * under THEME_STYLE, marks NEW_THEME_APPLIED, and recreates the activity so the theme takes
     * effect. Both writes use apply, so they are asynchronous.
     */
    public static void applyTheme(int themeId, AppCompatActivity activity) {
        App.getInstance().themeResId = themeId;
        SharedPreferences preferences = getPreferences(activity);
        String resourceEntryName = activity.getResources().getResourceEntryName(themeId);
        preferences.edit().putString("THEME_STYLE", resourceEntryName).apply();
        getPreferences(activity).edit().putBoolean("NEW_THEME_APPLIED", true).apply();
        activity.recreate();
    }

    /**
     * Reads a JSON array of strings stored under key and returns its entries, in order and without
     * duplicates. The JSON text is lower-cased as a whole before parsing, so every entry comes
     * back lower-case.
     */
    public static LinkedHashSet getLowerCaseStringSet(SharedPreferences sharedPreferences, String key) {
        int count;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        try {
            String jsonArrayAsString = sharedPreferences.getString(key, "[]");
            // Malformed JSON throws here, is logged, and leaves the set empty.
            JSONArray jsonArray = new JSONArray(jsonArrayAsString.toLowerCase());
            count = jsonArray.length();
            int tagIndex = 0;
            while (tagIndex < count) {
                // The cast expects string elements; a number in the array throws
                // ClassCastException, which the JSONException handler does not catch.
                String lowerCase = (String) jsonArray.get(tagIndex);
                linkedHashSet.add(lowerCase);
                tagIndex++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return linkedHashSet;
    }

    /**
     * Keeps a most-recent-first list: the lower-cased value goes to the front and any equal older
     * entry is dropped. Stored ["jazz","rock"] plus "Rock" becomes ["rock","jazz"]. Empty values
     * are ignored, and the list has no length limit.
     */
    public static void addRecentValue(SharedPreferences preferences, String key, String value) {
        if (!value.isEmpty()) {
            JSONArray storedValues = new JSONArray();
            JSONArray updatedValues = new JSONArray();
            try {
                storedValues = new JSONArray(preferences.getString(key, "[]"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Older entries are compared with this lower-cased copy, so stored entries in a
            // different case are not treated as duplicates.
            updatedValues.put(value.toLowerCase());
            if (storedValues.length() > 0) {
                try {
                    for (int index = 0; index < storedValues.length(); index++) {
                        // Stored text that does not parse leaves storedValues empty, so the stored
                        // list is replaced by the new value alone.
                        if (!storedValues.get(index).toString().equals(updatedValues.get(0).toString())) {
                            updatedValues.put(storedValues.get(index).toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            preferences.edit().putString(key, updatedValues.toString()).apply();
        }
    }

    /**
     * Moves recently chosen countries to the top of list. For each stored country, the form with a
     * capitalized first letter and the lower-case form are each removed once. All recent countries
     * are then inserted at index 0 in stored order, in lower case. Example: ["Austria","Germany"]
     * with recent ["germany"] gives ["germany","Austria"].
     */
    public static void moveRecentCountriesFirst(SharedPreferences preferences, List list) {
        AbstractCollection collection = getLowerCaseStringSet(preferences, "LAST_COUNTRIES");
        for (String country : (AbstractCollection<String>) collection) {
            if (country != null && !country.isEmpty()) {
                // List.remove(Object) removes only the first equal element, so repeated entries in
                // the list stay.
                list.remove(country.substring(0, 1).toUpperCase() + country.substring(1));
                list.remove(country.toLowerCase());
            }
        }
        list.addAll(0, collection);
    }

    /**
     * Moves ConfigItems whose label matches a recent tag, ignoring case, to the front, keeping the
     * stored most-recent-first order. Tags without a matching item are skipped.
     */
    public static void moveRecentTagsFirst(SharedPreferences preferences, List list) {
        AbstractCollection collection = getLowerCaseStringSet(preferences, "LAST_TAGS");
        // The tags are processed in reverse because each match is inserted at index 0. For recent
        // ["rock","jazz"], jazz goes first and rock then lands before it, giving rock, jazz, ...
        ArrayList<String> reversedTags = new ArrayList<>();
        for (String tag : (AbstractCollection<String>) collection) {
            reversedTags.add(0, tag);
        }
        for (String tag : reversedTags) {
            for (ConfigItem item : (List<ConfigItem>) list) {
                if (item.getLabel().equalsIgnoreCase(tag)) {
                    list.remove(item);
                    list.add(0, item);
                    // Leaving the loop right after moving an item avoids iterating a list that was
                    // just modified. Tag names are compared ignoring case.
                    break;
                }
            }
        }
    }

    /**
     * Reads the size from the header and throws a ParseException, with the size in decimal and
     * hex, unless it equals expectedSize.
     */
    public static void enforceFieldSize(Parcel parcel, int header, int expectedSize) {
        int object_header = readSize(parcel, header);
        if (object_header != expectedSize) {
            String hexString = Integer.toHexString(object_header);
            String message = "Expected size " + expectedSize + " got " + object_header + " (0x" + hexString + ")";
            throw new SafeParcelReader.ParseException(message, parcel);
        }
    }

    /**
     * Same check as enforceFieldSize, but for a size that was already read, such as the one in
     * readOptionalBooleanField.
     */
    public static void enforceParcelSize(Parcel parcel, int actualSize, int expectedSize) {
        if (actualSize != expectedSize) {
            String hexString = Integer.toHexString(actualSize);
            String message = "Expected size " + expectedSize + " got " + actualSize + " (0x" + hexString + ")";
            throw new SafeParcelReader.ParseException(message, parcel);
        }
    }

    /**
     * Called after all fields of an object are read, with the end returned by readObjectHeader;
     * any other position means the fields took more or less than the declared size.
     */
    public static void enforceEndPosition(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    /**
     * Shows the station details sheet unless one tagged BOTTOM_SHEET already exists or the
     * fragment manager has saved its state. The activity must be a MainActivity.
     */
    public static void showStationBottomSheet(AppCompatActivity activity, FragmentManager transactionManager, StationDetails station) {
        if (transactionManager == null) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        // For the station that is currently selected, the passed station object is changed in
        // place to carry the current song title.
        if (mainActivity.selectedStation == station.id) {
            station.songTitle = mainActivity.currentSongTitle;
        }
        if (transactionManager.findFragmentByTag("BOTTOM_SHEET") == null) {
            ListFragment stationDetailFragment = new ListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("STATION_ID" , station.id);
            bundle.putString("STATION_NAME" , station.name);
            bundle.putString("STATION_COUNTRY" , station.country);
            bundle.putString("STATION_CODEC" , station.codec);
            bundle.putString("STATION_HOMEPAGE" , station.homepage);
            bundle.putString("STATION_TAGS" , station.tags);
            bundle.putInt("STATION_BITRATE" , station.bitrate);
            bundle.putString("SONG_UUID" , station.songUuid);
            bundle.putString("SONG_TITLE" , station.songTitle);
            bundle.putString("COVER_URI" , station.coverUri);
            stationDetailFragment.setArguments(bundle);
            if (!transactionManager.isStateSaved()) {
                stationDetailFragment.show(transactionManager, "BOTTOM_SHEET");
            }
        }
    }

    /**
     * Reads an object header and returns the position where the object ends. Example: with the
     * data starting at 100 and size 40, it returns 140.
     */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The low 16 bits of an object header hold a fixed marker
        if (((char) header) != '\u4f45') {
            throw new SafeParcelReader.ParseException("Expected object header. Got 0x"
                    .concat(String.valueOf(Integer.toHexString(header))), parcel);
        }
        // The end < start test catches int overflow from a huge size, and the dataSize test
        // rejects an object that runs past the parcel.
        int end = size + start;
        if (end < start || end > parcel.dataSize()) {
            throw new SafeParcelReader.ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * Creates a task that is already complete, with obj as its result; whenAllTasks uses it for
     * empty input.
     */
    public static PendingTask forResult(Object obj) {
        PendingTask task = new PendingTask();
        task.setResult(obj);
        return task;
    }

    /**
     * Returns a default ad request with no extras or targeting.
     */
    public static AdRequest createSessionOptions() {
        AdRequest build = new AdRequest.Builder().build();
        return build;
    }

    /**
     * Returns false early, after posting a notice to the main thread, when the active network is
     * metered, background data is restricted and the app is not in the foreground. Otherwise it
     * opens TCP connections to port 53 on DNS servers and returns true on the first success. This
     * is blocking socket I/O, so it must not run on the main thread.
     */
    public static boolean hasInternetConnection(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());

        // The restriction check runs only on API 24 and up, where getRestrictBackgroundStatus
        // exists.
        if (isNetworkAvailable(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.isActiveNetworkMetered()) {
                int status = connectivityManager.getRestrictBackgroundStatus();
                // Background data is restricted and the app is not visible
                if (status == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED && !isAppInForeground()) {
                    handler.post(new NoticeTask(context, 3));
                    return false;
                }
            }
        }

        ArrayList<String> dnsAddresses = new ArrayList<>();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<InetAddress> dnsServers = null;
        if (connectivityManager != null) {
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isConnected()) {
                    LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                    if (linkProperties != null) {
                        // Each connected network overwrites the list, so only the DNS servers of
                        // the last connected network with link properties are tried.
                        dnsServers = linkProperties.getDnsServers();
                    }
                }
            }
        }
        if (dnsServers != null && !dnsServers.isEmpty()) {
            for (InetAddress address : dnsServers) {
                dnsAddresses.add(address.getHostAddress());
            }
        }
        // Two fallback addresses from resources are always appended after the system servers, so
        // there is something to try even when none were found.
        dnsAddresses.add(context.getString(R.string.dns_fallback_primary));
        dnsAddresses.add(context.getString(R.string.dns_fallback_secondary));

        boolean reachable = false;
        for (String addr : dnsAddresses) {
            try {
                Socket socket = new Socket();
                // Each attempt waits at most 1000 ms, so with two system servers and the two
                // fallbacks all unreachable the check can take about four seconds.
                socket.connect(new InetSocketAddress(addr, 53), 1000);
                reachable = true;
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            return true;
        }

        return reachable;
    }

    /**
     * Merges the filters named in tagGroups into existingFilter, looking each name up in
     * filterMap. Names missing from the map add null.
     */
    public static QueryFilter combineFilters(QueryFilter existingFilter, String[] tagGroups, Map filterMap) {
        if (existingFilter == null) {
            if (tagGroups == null) return null;

            // With no existing filter and a single group, the mapped filter is returned as it is,
            // not wrapped, and may be null.
            if (tagGroups.length == 1) {
                return (QueryFilter) filterMap.get(tagGroups[0]);
            }

            // An empty array fits neither branch, so the result stays null.
            if (tagGroups.length > 1) {
                existingFilter = new QueryFilter();

                for (String tag : tagGroups) {
                    existingFilter.add((QueryFilter) filterMap.get(tag));
                }
            }
        } else {
            // With an existing filter, each group's filter is added to it in place and the same
            // object is returned.
            if (tagGroups == null) return existingFilter;

            if (tagGroups.length == 1) {
                existingFilter.add((QueryFilter) filterMap.get(tagGroups[0]));
            } else if (tagGroups.length > 1) {
                for (String tag : tagGroups) {
                    existingFilter.add((QueryFilter) filterMap.get(tag));
                }
            }
        }

        return existingFilter;
    }

    /**
     * Converts the view's width from pixels to dp using the display density and requests an
     * anchored adaptive banner of that width; 1080 px at density 3.0 gives 360.
     */
    public static AdSize getViewWidthDp(AppCompatActivity activity, View view) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        int width = (int) (view.getWidth() / density);

        // A view that is not laid out yet has width 0, so 320 dp is used instead.
        if (width <= 0) {
            width = 320;
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width);
    }

    /**
     * Same as getViewWidthDp but with the full display width; the pixel width divided by the
     * density is truncated to int.
     */
    public static AdSize getScreenWidthDp(AppCompatActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    /**
     * Null maps to MeasurementValue.UNDEFINED. The type code is getType() minus one. Codes 1 to 4 are
     * handled, code 4 recursing into getArrayValues(), and any other code throws.
     */
    public static com.google.android.gms.internal.measurement.MeasurementValue toEntityValue(EntityProto entity) {
        if (entity == null) {
            return com.google.android.gms.internal.measurement.MeasurementValue.UNDEFINED;
        }

        // Type 2 gives code 1 and a string value, type 3 a number, type 4 a boolean and type 5 a
        // function value. When the value is absent, a string becomes EMPTY, a number
        // NumberValue(null) and a boolean BooleanValue(null).
        int value = entity.getType() - 1;

        if (value != 1) {
            if (value != 2) {
                if (value == 3) {
                    if (entity.hasBooleanValue()) {
                        return new com.google.android.gms.internal.measurement.BooleanValue(entity.getBooleanValue());
                    }

                    return new com.google.android.gms.internal.measurement.BooleanValue(null);
                }

                if (value != 4) {
                    throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
                }

                List<EntityProto> entityArrayParams = entity.getArrayValues();
                ArrayList<com.google.android.gms.internal.measurement.MeasurementValue> eventParams = new ArrayList<>();

                for (EntityProto entityParameter : entityArrayParams) {
                    eventParams.add(toEntityValue(entityParameter));
                }

                return new com.google.android.gms.internal.measurement.FunctionValue(entity.getName(), eventParams);
            }

            if (entity.hasDoubleValue()) {
                return new com.google.android.gms.internal.measurement.NumberValue(entity.getDoubleValue());
            }

            return new com.google.android.gms.internal.measurement.NumberValue(null);
        }

        if (entity.hasStringValue()) {
            return new com.google.android.gms.internal.measurement.StringValue(entity.getStringValue());
        }

        return com.google.android.gms.internal.measurement.MeasurementValue.EMPTY;
    }

    public abstract void setThemeId(int newThemeId);
    public abstract void applyTypeface(Typeface regular, boolean light);

    /**
     * Empty hook that subclasses can override to react to full-screen changes.
     */
    public void onFullScreenChanged(boolean setted) {}

    /**
     * Empty hook that subclasses can override to react to multi-window changes.
     */
    public void onDisplayModeChanged(boolean inMultiWindow) {}

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isSupported() {
        return false;
    }
}

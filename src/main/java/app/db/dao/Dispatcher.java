/*
 * Packs many unrelated behaviours into one class, and the constructor used picks which one
 * applies: each constructor fixes kind and stores the objects that later methods cast target and
 * extra back to. A method works only on an instance built by the matching constructor; any other
 * instance fails at the cast or on the first use of a null field. Among the methods, only
 * collectFlow and toString read kind, and the rest rely on the stored types alone. The variants
 * include a transport stream table parser, a media controller wrapper with callback bookkeeping,
 * per-holder flag records, crash report handling, favorites queries on the app database and cast
 * launch calls.
 */
package app.db.dao;

import stream.MeasurementFlags;
import stream.ProgramMapReader;
import stream.SectionReader;

import cast.CastConnection;

import listview.ItemBoundsInfo;
import listview.ItemViewHolder;
import listview.ListSheetFragment;

import app.database.DatabaseQuery;
import app.database.QueryCallable;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodec;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import database.LiveQuery;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.CallbackHolder;

import com.google.android.gms.internal.ads.RemoteProxy;
import com.google.android.gms.internal.cast.ParcelWriter;
import com.melsanex.radiomobi.db.AppDatabase_Impl;

import consent.messaging.ConsentData;
import consent.messaging.LazyProvider;
import consent.messaging.LibraryEntry;
import consent.messaging.ValueProvider;

import app.util.AppUtils;
import app.util.RequestOptions;
import callbacks.TokenContinuation;
import dbutil.RoomQueryRunner;
import fragment.TransactionManager;
import fragment.EffectOperation;

import app.connection.CryptoPatterns;

import analytics.EventReceiver;
import availability.Availability;
import bitmaps.BitmapResource;
import bitmaps.BitmapWriter;
import bits.BitReader;
import castapi.CastApiState;
import castapi.CastClientImpl;
import castapi.CastService;
import castapi.SessionListener;
import collection.ArrayMarkers;
import collection.HolderMap;
import collection.KeyedArrayMap;
import collection.LongHolderArray;
import continuations.Resumption;
import core.UnitValue;
import coroutines.SuspendState;
import crash.CrashController;
import crash.CrashUtils;
import crash.ReportFilter;
import encode.EncodeOptions;
import encode.ResourceWriter;
import flow.DistinctCollector;
import flow.MappingCollector;
import flow.ValueCollector;
import flow.ValueStream;
import gms.BaseClient;
import gms.Checks;
import graphics.InsetValues;
import identity.TokenSource;
import ids.IdClient;
import ids.IdScheduler;
import launch.LaunchFlags;
import launch.LaunchRequest;
import mapping.ItemMapper;
import media.ByteReader;
import media.TimestampSync;
import output.ExtractorSink;
import pool.BitmapPool;
import refs.ValueRef;
import remote.DataCollectionGate;
import remote.RemoteCall;
import reports.ReportFiles;
import reports.ReportStore;
import res.ResourceHandle;
import signal.CancelListener;
import state.StateTransform;
import status.StatusInfo;
import tasks.PendingTask;
import tasks.SuccessStep;
import tasks.TaskExecutors;
import tasks.TaskSource;
import workers.WorkExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Multi-purpose holder whose behaviour depends on {@code kind}; {@code target} and
 * {@code extra} carry the objects each variant works on.
 */
public final class Dispatcher extends dao.StationDao implements TokenSource, SectionReader, ResourceWriter, RemoteCall, ValueStream, SessionListener, ValueProvider, SuccessStep, CancelListener {
    /**
     * Set once by every constructor. Besides the int constructor, only collectFlow (case 6) and
     * toString (case 9) branch on it.
     */
    public final int kind;
    /**
     * Main object of the variant. Its type depends on which constructor ran, and each method casts
     * it back without checking.
     */
    public Object target;
    /**
     * Second object of the variant, cast back by the methods in the same way as target.
     */
    public Object extra;

    /**
     * Kind 13 leaves both fields null. Every other kind gets an empty HolderMap in target and a
     * LongHolderArray in extra, which setPostAction, removeEntry, clearPendingFlag and
     * consumeFlagAction require.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                return;
            default:
                this.target = new HolderMap(0);
                this.extra = new LongHolderArray();
                return;
        }
    }

    public Dispatcher(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 19;
        this.target = cryptoInfo;
        this.extra = CryptoPatterns.create();
    }

    public Dispatcher(Context context) {
        this.kind = 1;
        Availability availability = Availability.DEFAULT;
        this.target = new IdClient(context, availability);
        IdScheduler scheduler;
        // The scheduler is a lazily created, process-wide instance. Locking on the IdScheduler
        // class makes concurrent constructors share one object instead of each creating its own.
        // It is built from the application context, so it holds no reference to the caller's
        // Context.
        synchronized (IdScheduler.class) {
            if (IdScheduler.instance == null) {
                IdScheduler.instance = new IdScheduler(context.getApplicationContext(), 0);
            }
            scheduler = IdScheduler.instance;
        }
        this.extra = scheduler;
    }

    public Dispatcher(MeasurementFlags measurementFlags) {
        this.kind = 2;
        this.extra = measurementFlags;
        // A 4-byte scratch reader: processChunk copies each 4-byte program entry into its data
        // array and parses it bit by bit.
        this.target = new BitReader(new byte[4], 4, 4, (byte) 0);
    }

    /**
     * accept reads the connection from target and the string from extra, so it expects an instance
     * built here.
     */
    public Dispatcher(CastConnection castConnection, String str, RequestOptions requestOptions) {
        this.kind = 4;
        this.target = castConnection;
        this.extra = str;
    }

    /**
     * The database is stored both in target, which the favorites queries cast, and in the
     * inherited database field.
     */
    public Dispatcher(AppDatabase_Impl appDatabase_Impl) {
        this.kind = 0;
        this.target = appDatabase_Impl;
        this.database = appDatabase_Impl;
        this.extra = new StationListAdapter(0);
    }

    /**
     * Both controller constructors use kind 12 and put a concurrent map in extra to record
     * registered callbacks. A null token is rejected before any controller is built.
     */
    public Dispatcher(Context context, MediaSessionCompat.Token mediaSessionCompat$Token) {
        this.kind = 12;
        this.extra = new ConcurrentHashMap<>();
        if (mediaSessionCompat$Token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        this.target = new android.support.v4.media.session.ControllerImplApi21(context, mediaSessionCompat$Token);
    }

    public Dispatcher(Context context, MediaSessionCompat session) {
        this.kind = 12;
        this.extra = new ConcurrentHashMap<>();
        if (session == null) {
            throw new IllegalArgumentException("session must not be null");
        }
        MediaSessionCompat.Token mediaSessionCompat$Token = session.getSessionToken();
        // API 29 and later get the Api29 controller, and older releases get the Api21 one; the
        // methods below cast target to ControllerImplApi21 in both cases.
        if (Build.VERSION.SDK_INT >= 29) {
            this.target = new android.support.v4.media.session.ControllerImplApi29(context, mediaSessionCompat$Token);
        } else {
            this.target = new android.support.v4.media.session.ControllerImplApi21(context, mediaSessionCompat$Token);
        }
    }

    /**
     * Stores only extra and leaves target null. onProgress and onSessionEvent check target for
     * null, so they fit this constructor.
     */
    public Dispatcher(Object obj, int i) {
        this.kind = i;
        this.extra = obj;
    }

    /** Detects the development platform (Unity or Flutter) of the host app. */
    public Dispatcher(ContextHolder holder) {
        this.kind = 14;
        // A non-zero id means the unity_version string resource exists. Its value becomes extra,
        // and target receives the platform name.
        int resourceId = CrashUtils.getResourceId((Context) holder.context, "com.google.firebase.crashlytics.unity_version", "string");
        Context context = (Context) holder.context;
        if (resourceId != 0) {
            this.target = "Unity";
            String string = context.getResources().getString(resourceId);
            this.extra = string;
            String message = "Unity Editor version is: " + string;
            if (0 != 0) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            return;
        }
        boolean isFlutter;
        // With no such resource, detection depends on whether the asset flutter_assets/NOTICES.Z
        // opens. A successful open, closed at once, counts as a match, and an IOException counts
        // as no match.
        if (context.getAssets() != null) {
            try {
                InputStream open = context.getAssets().open("flutter_assets/NOTICES.Z");
                if (open != null) {
                    open.close();
                }
                isFlutter = true;
            } catch (IOException unused) {
                isFlutter = false;
            }
        } else {
            isFlutter = false;
        }
        if (isFlutter) {
            this.target = "Flutter";
            this.extra = null;
            if (0 != 0) {
                Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
            }
        } else {
            // Neither check matched, so both fields stay null.
            this.target = null;
            this.extra = null;
        }
    }

    /**
     * The first object goes to extra and the second to target, which is the reverse of the
     * three-argument constructor.
     */
    public Dispatcher(Object obj, Object obj2, int i, boolean flag) {
        this.kind = i;
        this.target = obj2;
        this.extra = obj;
    }

    /**
     * Reads the connection from target and the string from extra, builds one launch request, and
     * sends it through the client's bound service. taskSource is completed with null only after
     * both transactions are sent.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        BaseClient client = (CastClientImpl) obj;
        TaskSource taskSource = (TaskSource) obj2;
        CastConnection castConnection = (CastConnection) this.target;
        Checks.check("Not active connection", castConnection.connectionState != 1);
        Context context = client.context;
        LaunchFlags launchFlags = new LaunchFlags(-1, -1, 0, true);
        LaunchRequest launchRequest = new LaunchRequest(launchFlags);
        RemoteProxy service = (CastService) client.getService();
        String str = (String) this.extra;
        // Sends the same string and launch request twice, first with code 12, then with code 11.
        // A failed transaction (RemoteException from the binder) is passed on unchecked.
        try {
        Parcel parcel = service.obtainParcel();
        parcel.writeString(str);
        ParcelWriter.writeParcelable(parcel, launchRequest);
        service.transactOneway(parcel, 12);
        RemoteProxy service2 = (CastService) client.getService();
        Parcel parcel2 = service2.obtainParcel();
        parcel2.writeString(str);
        ParcelWriter.writeParcelable(parcel2, launchRequest);
        service2.transactOneway(parcel2, 11);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // An exception from either transaction leaves accept before this line, so the caller sees
        // the exception and taskSource is not completed here.
        taskSource.setResult(null);
    }

    /**
     * Each call creates a new LibraryEntry from the Application held by the CallbackHolder in
     * target and the ConsentData returned by the LazyProvider in extra.
     */
    @Override
    public Object get() {
        Application application = (Application) ((CallbackHolder) this.target).target;
        ConsentData consentData = (ConsentData) ((LazyProvider) this.extra).get();
        return new LibraryEntry(application, consentData);
    }

    /**
     * Registers a callback at most once per instance. The map in extra acts as a set, so a repeat
     * call with the same callback returns before any Handler is created.
     */
    public void registerMediaCallback(androidx.mediarouter.app.ControllerCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        if (((ConcurrentHashMap) this.extra).putIfAbsent(callback, Boolean.TRUE) != null) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        Handler handler = new Handler();
        callback.h(handler);
        android.support.v4.media.session.ControllerImplApi21 controller = (android.support.v4.media.session.ControllerImplApi21) this.target;
        controller.a.registerCallback(callback.a, handler);
        // Runs under the lock on controller.b, so the check of controller.e.b() and the update of
        // controller.d or controller.c happen as one step.
        synchronized (controller.b) {
            if (controller.e.b() != null) {
                android.support.v4.media.session.ControllerExtraCallback extraCallback = new android.support.v4.media.session.ControllerExtraCallback(callback);
                controller.d.put(callback, extraCallback);
                callback.c = extraCallback;
                try {
                    controller.e.b().N0(extraCallback);
                    callback.g(13, null, null);
                } catch (RemoteException e) {
                    // A RemoteException is only logged, and the callback stays recorded in extra
                    // and in controller.d.
                    Log.e("MediaControllerCompat", "Dead object in registerCallback.", e);
                }
            } else {
                // Without controller.e.b(), the callback is queued in controller.c with no extra
                // callback attached.
                callback.c = null;
                controller.c.add(callback);
            }
        }
    }

    /**
     * Returns the task chained after the id fetch, not the fetch itself, so callers receive the
     * result of the TokenContinuation, which holds this instance.
     */
    @Override
    public PendingTask requestToken() {
        PendingTask task = ((IdClient) this.target).fetchId();
        TokenContinuation continuation = new TokenContinuation(this, 1);
        return task.chain(TaskExecutors.DIRECT, continuation);
    }

    /**
     * Wraps the drawable's bitmap in a BitmapResource backed by the pool in target, then hands
     * encoding to the writer in extra and returns its result. resource.get() must yield a
     * BitmapDrawable, or the cast fails.
     */
    @Override
    public boolean writeBitmapToFile(Object obj, File file, EncodeOptions options) {
        ResourceHandle resource = (ResourceHandle) obj;
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.target);
        return ((BitmapWriter) this.extra).writeBitmapToFile(bitmapResource, file, options);
    }

    /**
     * Returns 2 whatever options are passed.
     */
    @Override
    public int getDefaultOption(EncodeOptions options) {
        return 2;
    }

    @Override
    public void onIgnored(TimestampSync timestampSync, ExtractorSink extractorSink, stream.TrackIdSource trackIdSource) {
    }

    /**
     * With false, deletes cached reports and returns an already completed task. With true, opens
     * the data collection gate and chains a continuation on the task in target. A null argument
     * throws NullPointerException when it is unboxed.
     */
    @Override
    public PendingTask handleCrashReports(Object obj) {
        Boolean enabled = (Boolean) obj;
        boolean booleanValue = enabled;
        CrashController controller = (CrashController) this.extra;
        if (!booleanValue) {
            if (0 != 0) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            ReportFilter filter = CrashController.reportFilter;
            // Only files in the report directory that CrashController.reportFilter accepts are
            // removed here, and the result of each delete is not checked.
            for (File file : (List<File>) ReportFiles.asList(((File) controller.reportFiles.directory).listFiles(filter))) {
                file.delete();
            }
            ReportFiles reportFiles = ((ReportStore) controller.reportManager.store).files;
            // The session, report and native directories are then emptied in full, with no filter.
            ReportStore.deleteAll(ReportFiles.asList(((File) reportFiles.sessionsDir).listFiles()));
            ReportStore.deleteAll(ReportFiles.asList(((File) reportFiles.reportsDir).listFiles()));
            ReportStore.deleteAll(ReportFiles.asList(((File) reportFiles.nativeDir).listFiles()));
            // trySetResult leaves unsentReports alone if it is already complete, so calling this
            // again does not throw here.
            controller.unsentReports.trySetResult(null);
            return AppUtils.forResult(null);
        }
        if (0 != 0) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }
        boolean booleanValue2 = enabled;
        DataCollectionGate gate = controller.dataCollection;
        if (!booleanValue2) {
            throw new IllegalStateException("An invalid data collection token was used.");
        }
        ((TaskSource) gate.taskSource).trySetResult(null);
        // The continuation, a CallbackHolder tagged 21 that holds this instance, is attached with
        // chainOnSuccess on the common executor. The gate is opened before this point.
        WorkExecutor executor = controller.executors.common;
        CallbackHolder continuation = new CallbackHolder(this, 21);
        return ((PendingTask) this.target).chainOnSuccess(executor, continuation);
    }

    /**
     * Passes the four insets to the CardView in extra, in the order left, top, right, bottom.
     */
    public void setCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.extra;
        cardView.setContentPadding(left, top, right, bottom);
    }

    /** Reads a program association table section and registers a reader for each program map PID. */
    @Override
    public void processChunk(ByteReader data) {
        // Continues only for table id 0 with the section syntax indicator (bit 0x80 of the next
        // byte) set; every other section is ignored.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            // Skips the rest of the 8-byte header: the low byte of the section length, the
            // transport stream id (2 bytes), the version byte, the section number and the last
            // section number.
            data.skipBytes(6);
            // Each program entry is 4 bytes, so 12 bytes left give 3 entries. A remainder of 1 to
            // 3 bytes is not read.
            int count = data.bytesLeft() / 4;
            int index = 0;
            while (index < count) {
                BitReader bitReader = (BitReader) this.target;
                data.readBytes(bitReader.data, 0, 4);
                bitReader.setPosition(0);
                // Entry layout: a 16-bit program number, 3 reserved bits, then a 13-bit PID.
                int programNumber = bitReader.readBits(16);
                bitReader.skipBits(3);
                // Program number 0 carries the network PID rather than a program map PID, so its
                // 13 bits are skipped.
                if (programNumber == 0) {
                    bitReader.skipBits(13);
                } else {
                    int pid = bitReader.readBits(13);
                    MeasurementFlags measurementFlags = (MeasurementFlags) this.extra;
                    // A PID that already has a reader keeps it. remainingCount is incremented only
                    // for newly added readers, so duplicate entries are not counted twice.
                    if (measurementFlags.readers.get(pid) == null) {
                        measurementFlags.readers.put(pid, new stream.BufferedSectionReader(new ProgramMapReader(measurementFlags, pid)));
                        measurementFlags.remainingCount++;
                    }
                }
                index++;
            }
            MeasurementFlags measurementFlags2 = (MeasurementFlags) this.extra;
            // Unless mode is 2, the entry at key 0 is removed from readers once the table has been
            // processed.
            if (measurementFlags2.mode != 2) {
                measurementFlags2.readers.remove(0);
            }
        }
    }

    /**
     * Kind 6 wraps the collector in a DistinctCollector with a new ValueRef and the StateTransform
     * from extra. Every other kind maps values through the ItemMapper in extra. A suspended result
     * is returned unchanged, and any other result becomes UnitValue.INSTANCE.
     */
    @Override
    public Object collectFlow(ValueCollector collector, Resumption continuation) {
        switch (this.kind) {
            case 6: {
                ValueRef ref = new ValueRef();
                DistinctCollector distinctCollector = new DistinctCollector(ref, collector, (StateTransform) this.extra);
                Object result = ((ContextHolder) this.target).collectFlow(distinctCollector, continuation);
                if (result != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return result;
            }
            default: {
                MappingCollector mappingCollector = new MappingCollector(collector, (ItemMapper) this.extra, 2);
                Object result = ((flow.ValueStream) this.target).collectFlow(mappingCollector, continuation);
                if (result != SuspendState.COROUTINE_SUSPENDED) {
                    return UnitValue.INSTANCE;
                }
                return result;
            }
        }
    }

    /**
     * Stores info as the holder's post info, taking a record from the pool on first use. It also
     * sets flag 8, so consumeFlagAction(holder, 8) can return the info later.
     */
    public void setPostAction(ItemViewHolder holder, ItemBoundsInfo info) {
        HolderMap map = (HolderMap) this.target;
        ListSheetFragment listSheetFragment = (ListSheetFragment) map.get(holder);
        if (listSheetFragment == null) {
            listSheetFragment = ListSheetFragment.obtain();
            map.put(holder, listSheetFragment);
        }
        listSheetFragment.postInfo = info;
        listSheetFragment.flags |= 8;
    }

    /**
     * Scans the LongHolderArray from the end and marks only the last slot holding this exact
     * holder, compared by identity, as DELETED. It sets garbage instead of shifting the other
     * entries.
     */
    public void removeEntry(ItemViewHolder holder) {
        LongHolderArray array = (LongHolderArray) this.extra;
        int index = array.size();
        while (true) {
            index--;
            if (index < 0) {
                break;
            } else if (holder == array.valueAt(index)) {
                Object[] values = array.values;
                Object value = values[index];
                Object deleted = ArrayMarkers.DELETED;
                // A slot that is already marked is left alone.
                if (value != deleted) {
                    values[index] = deleted;
                    array.garbage = true;
                }
                break;
            }
        }
        // The holder's record is then removed from target, reset and returned to the pool. A
        // holder with no record is skipped.
        ListSheetFragment listSheetFragment = (ListSheetFragment) ((HolderMap) this.target).remove(holder);
        if (listSheetFragment != null) {
            listSheetFragment.flags = 0;
            listSheetFragment.preInfo = null;
            listSheetFragment.postInfo = null;
            ListSheetFragment.pool.release(listSheetFragment);
        }
    }

    /**
     * Clears bit 1 only; bits 4 and 8 and the stored infos stay. A holder without a record is
     * ignored.
     */
    public void clearPendingFlag(ItemViewHolder holder) {
        ListSheetFragment listSheetFragment = (ListSheetFragment) ((HolderMap) this.target).get(holder);
        if (listSheetFragment != null) {
            listSheetFragment.flags &= ~1;
        }
    }

    /**
     * Returns the info for flag 4 (pre) or 8 (post) and clears that flag. Returns null if the
     * holder has no record or the flag is not set.
     */
    public ItemBoundsInfo consumeFlagAction(ItemViewHolder holder, int flag) {
        HolderMap map = (HolderMap) this.target;
        int index = map.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        ListSheetFragment listSheetFragment = (ListSheetFragment) map.valueAt(index);
        if (listSheetFragment == null || (listSheetFragment.flags & flag) == 0) {
            return null;
        }
        // The flag is cleared before the argument check, so a set flag other than 4 or 8 is
        // removed from the record before the exception is thrown.
        int remaining = listSheetFragment.flags & (~flag);
        listSheetFragment.flags = remaining;
        ItemBoundsInfo info;
        if (flag == 4) {
            info = listSheetFragment.preInfo;
        } else if (flag == 8) {
            info = listSheetFragment.postInfo;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // 12 is 4 | 8, so the record is released once neither pre nor post remains, even if bit 1
        // is still set. For example, flags 12 with flag 4 leaves 8 and the record stays, while
        // flags 5 with flag 4 leaves 1 and the record is pooled.
        if ((remaining & 12) == 0) {
            map.removeAt(index);
            listSheetFragment.flags = 0;
            listSheetFragment.preInfo = null;
            listSheetFragment.postInfo = null;
            ListSheetFragment.pool.release(listSheetFragment);
        }
        // info was read before the reset above, so it is still returned after the record has been
        // released.
        return info;
    }

    /**
     * Does nothing unless the callback was registered on this instance. callback.h(null) runs even
     * if removal from the controller throws.
     */
    public void unregisterMediaCallback(androidx.mediarouter.app.ControllerCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        if (((ConcurrentHashMap) this.extra).remove(callback) == null) {
            return;
        }
        try {
            ((android.support.v4.media.session.ControllerImplApi21) this.target).b(callback);
        } finally {
            callback.h(null);
        }
    }

    /**
     * Forwards to the listener in target when one is set; with a null target the call is dropped.
     */
    @Override
    public void onProgress(String str, long j, long j2, long j4) {
        SessionListener listener = (SessionListener) this.target;
        if (listener != null) {
            listener.onProgress(str, j, j2, j4);
        }
    }

    /**
     * Clears the pending listener on the CastApiState in extra before forwarding, so the clear
     * also happens when target is null.
     */
    @Override
    public void onSessionEvent(String str, long j, int i, StatusInfo statusInfo, long j2, long j4) {
        ((CastApiState) this.extra).pendingListener = null;
        SessionListener listener = (SessionListener) this.target;
        if (listener != null) {
            listener.onSessionEvent(str, j, i, statusInfo, j2, j4);
        }
    }

    /**
     * Only kind 9 prints the two InsetValues as Bounds{lower=... upper=...}. Every other kind uses
     * the inherited toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 9:
                return "Bounds{lower=" + ((InsetValues) this.target) + " upper=" + ((InsetValues) this.extra) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Animator.end() moves the animator in target to its end values and runs its end listeners
     * rather than leaving it at its current frame.
     */
    @Override
    public void cancelAnimation() {
        ((Animator) this.target).end();
        if (TransactionManager.isLoggingEnabled(2)) {
            String message = "Animator from operation " + ((EffectOperation) this.extra) + " has been canceled.";
        }
    }

    /**
     * Runs a DaoQueryFunction in mode 1 for the id through RoomQueryRunner on the database in
     * target, with the flags true and false. The result is cast to FavoriteStation.
     */
    public FavoriteStation loadFavorite(int id) {
        DaoQueryFunction query = new DaoQueryFunction(id, 1);
        return (FavoriteStation) RoomQueryRunner.perform((AppDatabase_Impl) this.target, true, false, query);
    }

    /**
     * Uses the same path with mode 2. The boxed result is unboxed, so a null result would throw
     * NullPointerException.
     */
    public boolean hasFavorite(int id) {
        DaoQueryFunction query = new DaoQueryFunction(id, 2);
        return (Boolean) RoomQueryRunner.perform((AppDatabase_Impl) this.target, true, false, query);
    }

    /**
     * The live query watches favorites_table and runs QueryCallable(2) again when the invalidation
     * tracker reports a change to that table.
     */
    public LiveQuery<List<FavoriteStation>> getFavoritesLiveData() {
        return ((AppDatabase_Impl) this.target).getInvalidationTracker().createLiveData(new String[]{"favorites_table"}, new QueryCallable(2));
    }

    public MediaMetadataCompat getMetadataCompat() {
        MediaMetadata metadata = ((android.support.v4.media.session.ControllerImplApi21) this.target).a.getMetadata();
        if (metadata != null) {
            // Copies the framework metadata into the compat class through a parcel.
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            // Rewinding to position 0 lets createFromParcel read what was just written. The parcel
            // is recycled once the copy exists.
            parcel.setDataPosition(0);
            MediaMetadataCompat compat = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            return compat;
        }
        return null;
    }

    /**
     * Prefers the state from controller.e.b() when it is present. If it is absent or throws
     * RemoteException, the code falls back to controller.a.getPlaybackState(), converted to the
     * compat class, or returns null when that is null too.
     */
    public PlaybackStateCompat getPlaybackState() {
        android.support.v4.media.session.ControllerImplApi21 controller = (android.support.v4.media.session.ControllerImplApi21) this.target;
        android.support.v4.media.session.ControllerImplApi21.TokenRef token = controller.e;
        if (token.b() != null) {
            try {
                return token.b().r1();
            } catch (RemoteException e) {
                Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e);
            }
        }
        PlaybackState playbackState = controller.a.getPlaybackState();
        return playbackState != null ? PlaybackStateCompat.fromPlaybackState(playbackState) : null;
    }

    public android.support.v4.media.session.TransportControlsApi21 getTransportControls2() {
        MediaController.TransportControls transportControls = ((android.support.v4.media.session.ControllerImplApi21) this.target).a
                .getTransportControls();
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks the newest level first, so each device gets the highest matching variant.
        // Example: API 26 gets TransportControlsApi24.
        if (sdkInt >= 29) {
            return new android.support.v4.media.session.TransportControlsApi29(transportControls);
        }
        if (sdkInt >= 24) {
            return new android.support.v4.media.session.TransportControlsApi24(transportControls);
        }
        if (sdkInt >= 23) {
            return new android.support.v4.media.session.TransportControlsApi23(transportControls);
        }
        return new android.support.v4.media.session.TransportControlsApi21(transportControls);
    }

    /**
     * Messages without a name are dropped. Missing params become an empty Bundle.
     */
    public void onAnalyticsMessage(int id, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
        if (0 != 0) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            EventReceiver receiver;
            // Events whose params have _o equal to clx go to the receiver in target, and all
            // others go to the one in extra; for example, an empty params Bundle routes to extra.
            if ("clx".equals(bundle2.getString("_o"))) {
                receiver = (EventReceiver) this.target;
            } else {
                receiver = (CallbackHolder) this.extra;
            }
            // Either receiver may be null, and then the event is dropped.
            if (receiver != null) {
                receiver.onEvent(string, bundle2);
            }
        }
    }

    /**
     * Stores target and extra in argument order, unlike the four-argument constructor.
     */
    public Dispatcher(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }
}

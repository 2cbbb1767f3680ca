/*
 * Packs a numeric kind and one target object into a single callback that can be registered under
 * several unrelated interfaces: player event dispatch, FLAC time-to-sample conversion, deferred
 * component delivery, value provision, a pass-through mapper and task continuations. Each
 * interface method casts the target to the type its kind implies and acts on it, so the kind given
 * at construction must match both the target's type and the interface the adapter is registered
 * under. The event and ad constructors discard all but one argument and fix the kind themselves.
 * Both fields are final, so one instance can be invoked repeatedly.
 */
package crashlytics.bridge;

import selection.SelectionComponent;

import app.util.AppUtils;

import source.LoadData;
import source.LoadEvent;

import inject.ConnectivityListener;
import inject.StationListAdapter;

import android.util.Log;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.internal.ads.Xj;

import mediautil.TimestampConverter;

import reports.ReportTaskCallable;
import reports.ReportWithSession;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import player.MediaInfo;
import player.PlayerSettings;
import player.TaskExecutor;
import player.PlayerHolder;
import player.PlayerBuilder;

import audio.AudioSettings;

import adsupport.AdExtras;

import tracking.Monitor;
import tracking.Tracker;

import deferred.DeferredHandler;
import deferred.DeferredValue;

import tasks.TaskContinuation;
import tasks.PendingTask;

import listeners.ListenerEvent;

import analytics.EventMoment;
import analytics.PlaybackMetrics;

import metadata.MetadataEntries;

import updates.PlayerUpdate;

import send.AdRequestConfig;

public final class CallbackAdapter implements DeferredHandler, TaskContinuation, ConnectivityListener, TimestampConverter, ListenerEvent, StationListAdapter {
    /**
     * Selects the branch taken in invoke, get and then; NativeCrashBridge uses kind 0 for handle,
     * the load-error constructor sets 16 and the ad constructor sets 19.
     */
    public final int kind;
    /**
     * The object each branch casts to its expected type; a mismatch with kind only surfaces as a
     * ClassCastException when the callback runs.
     */
    public final Object target;

    /**
     * Keeps only the ad object; extras is not stored.
     */
    public CallbackAdapter(Xj ad, AdExtras extras) {
        this.kind = 19;
        this.target = ad;
    }

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Only loadData is kept, under kind 16, which invoke's default branch reads; the event time,
     * load event, error and cancel flag are all dropped.
     */
    public CallbackAdapter(EventMoment eventTime, LoadEvent loadEvent, LoadData loadData, IOException error, boolean wasCanceled) {
        this.kind = 16;
        this.target = loadData;
    }

    /**
     * The event time is not stored; only obj and kind are kept.
     */
    public CallbackAdapter(EventMoment eventTime, Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // listeners.ListenerEvent
    public void invoke(Object listener) {
        // Kinds 5 to 10 forward the target to a TaskExecutor listener, while 14, 15 and every
        // other kind update a PlaybackMetrics listener.
        switch (this.kind) {
            case 5:
                ((TaskExecutor) listener).onMediaInfoChanged((MediaInfo) this.target);
                return;
            case 6:
                ((TaskExecutor) listener).onAudioSettingsChanged((AudioSettings) this.target);
                return;
            case 7:
                ((TaskExecutor) listener).onCues((List) this.target);
                return;
            case 8:
                ((TaskExecutor) listener).onMetadata((MetadataEntries) this.target);
                return;
            case 9:
                ((TaskExecutor) listener).onMediaInfoChanged(((PlayerHolder) this.target).player.mediaInfo);
                return;
            case 10:
                ((TaskExecutor) listener).onPlayerUpdate((PlayerUpdate) this.target);
                return;
            case 14: {
                PlaybackMetrics metrics = (PlaybackMetrics) listener;
                int dropped = metrics.droppedFrames;
                DecoderCounters counters = (DecoderCounters) this.target;
                // Adds this decoder's counts to the running totals: with droppedFrames 3 and
                // droppedBufferCount 2 the new total is 5, and playedFrames grows by
                // renderedOutputBufferCount the same way.
                metrics.droppedFrames = dropped + counters.droppedBufferCount;
                metrics.playedFrames += counters.renderedOutputBufferCount;
                return;
            }
            case 15:
                ((PlaybackMetrics) listener).pendingError = (PlaybackException) this.target;
                return;
            default: {
                PlaybackMetrics metrics = (PlaybackMetrics) listener;
                metrics.getClass();
                // Kind 16 lands here, as does any kind not matched above, so such kinds must carry
                // a LoadData target.
                metrics.ioErrorType = ((LoadData) this.target).dataType;
                return;
            }
        }
    }

    @Override // mediautil.TimestampConverter
    public long toTargetTime(long timeUs) {
        FlacStreamMetadata streamMetadata = (FlacStreamMetadata) this.target;
        // Computes timeUs * sampleRate / 1,000,000 and constrains it to 0 .. totalSamples - 1. With a
        // sample rate of 1000 and timeUs = 2,500,000 the result is 2500, or totalSamples - 1 if
        // that is smaller.
        return Util.constrainValue((timeUs * streamMetadata.sampleRate) / 1000000, 0L, streamMetadata.totalSamples - 1);
    }

    @Override // deferred.DeferredHandler
    public void handle(DeferredValue deferred) {
        NativeCrashBridge nativeCrashBridge = (NativeCrashBridge) this.target;
        nativeCrashBridge.getClass();
        if (0 != 0) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Publishes the delivered component into the bridge's sessionRef; from then on the
        // bridge's getSession, isAvailable and hasSession delegate to it instead of giving their
        // no-op answers.
        nativeCrashBridge.sessionRef.set((NativeCrashBridge) deferred.get());
    }

    @Override // inject.StationListAdapter
    public Object get() {
        // Kinds 3 and 4 hand back the target itself; every other kind returns the component held
        // by a PlayerBuilder target.
        switch (this.kind) {
            case 3:
                return (PlayerSettings) this.target;
            case 4:
                return (SelectionComponent) this.target;
            default:
                return ((PlayerBuilder) this.target).component;
        }
    }

    @Override // inject.ConnectivityListener
    public Object apply(Object obj) {
        Monitor monitor = (Monitor) obj;
        ((Tracker) this.target).getClass();
        // The monitor passes through unchanged; the target is only cast, so a non-Tracker target
        // fails with ClassCastException.
        return monitor;
    }

    @Override // tasks.TaskContinuation
    public Object then(PendingTask task) {
        switch (this.kind) {
            case 1:
                ((AdRequestConfig) this.target).getClass();
                // Success yields true whether or not the report file could be deleted; a failed
                // delete only logs a warning.
                if (task.isSuccessful()) {
                    ReportWithSession report = (ReportWithSession) task.getResult();
                    InfoDialogFactory logger = InfoDialogFactory.instance;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId);
                    File file = report.reportFile;
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.getPath());
                        return true;
                    }
                    logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
                    return true;
                }
                // Failure is logged with the task's exception and reported as false.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return false;
            case 2:
                ((CountDownLatch) this.target).countDown();
                return null;
            case 12:
                // Continues with the task the callable produces, ignoring the incoming task.
                return (PendingTask) ((ReportTaskCallable) this.target).call();
            default:
                ((Runnable) this.target).run();
                return AppUtils.forResult(null);
        }
    }
}

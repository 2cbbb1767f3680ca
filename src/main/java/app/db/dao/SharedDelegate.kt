/*
 * Routes many unrelated callbacks through one object whose two untyped slots, state and config,
 * are set by the chosen constructor and cast by each method to the type that use expects, so an
 * instance only works for the methods matching what it was built with. The consent path builds a
 * ConsentRequest from the test-device list and application context, then buildConsentParams fills
 * a ConsentRequestData with app, device, screen and stored consent values. The caption path pairs
 * the list constructor, which allocates an empty TrackOutput array, with createTracks, which fills
 * it, and consume, which hands it to CaptionReader, so createTracks must run before consume. Other
 * methods look up subtitle event times and cues, manage saved-state registration, send cast
 * namespace requests and forward cast listener events.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.db.dao

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import android.view.DisplayCutout
import android.view.View
import android.view.Window
import android.view.WindowInsets
import adlog.AdLogger
import adresults.SettableResult
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.CaptionReader
import appinfo.AppInfo
import bitmappool.BitmapCache
import bundles.BundleUtil
import castapi.CastClientImpl
import castapi.CastService
import castinternal.ConnectivityListener
import castinternal.Holder
import castlisteners.ListenerEntry
import castoptions.SessionOptions
import castoptions.SessionOptionsParcel
import castrequests.RequestData
import castsession.CastConnection
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.ErrorListener
import com.google.android.gms.internal.ads.RemoteProxy
import com.google.android.gms.internal.ads.zzapv
import com.google.android.gms.internal.cast.ParcelWriter
import com.google.android.gms.internal.consent_sdk.ConsentException
import com.melsanex.radiomobi.db.AppDatabase_Impl
import com.melsanex.radiomobi.service.RadioService
import consent.ConsentStore
import consent.CutoutRect
import consent.DebugFeature
import consent.TestDevices
import consentdata.ConsentRequestData
import consentflow.ConsentHolder
import consentrequest.ConsentRequest
import coroutine.WorkContext
import crashfiles.FileStore
import decoding.ByteHolder
import decoding.DecodeCallbacks
import extractors.ExtractorOutput
import extractors.TrackOutput
import flows.FlowSource
import flows.ValueCollector
import flows.WhileCollector
import formats.TrackFormat
import formats.TrackFormatBuilder
import inject.Factory
import inject.InstanceFactory
import kotlinx.coroutines.flow.internal.AbortFlowException
import mediaclient.MediaClient
import mediaclient.QueueListener
import mediahelpers.DeviceInfo
import mediahelpers.TrackIdGenerator
import mediautil.ByteReader
import mediautil.MediaChecks
import mediautil.MediaUtil
import notifications.NotificationBuilder
import providers.InstanceProvider
import registry.Recreator
import registry.SavedStateProvider
import remotecall.RemoteCall
import repository.StoreRepository
import dbutil.RoomQueryRunner
import dao.HistoryDao
import savedstate.SavedState
import screen.ScreenInfo
import sdkinfo.LibraryInfo
import servicecompat.ServiceStarter
import store.FlowPredicate
import store.PreferenceStore
import streams.ExceptionCapturingStream
import subtitles.Subtitle
import tasks.TaskSource
import gmsbase.StateChecks
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

// One class behind several unrelated callbacks; `state` and `config` hold whatever each use passes in.
class SharedDelegate : HistoryDao, DecodeCallbacks, RemoteCall, FlowSource, Factory, ConnectivityListener, Subtitle, ErrorListener {
    /**
     * First untyped slot; its runtime type depends on the constructor and on later writes, such as
     * updatePlaybackNotification replacing it with the latest NotificationBuilder, and a
     * mismatched type makes the method's cast throw ClassCastException.
     */
    @JvmField
    var state: Any? = null

    /**
     * Second untyped slot; registerRestorer may replace it with a new Recreator, and createTracks
     * writes tracks into the array stored here.
     */
    @JvmField
    var config: Any? = null

    /**
     * Starts with an empty list of hashed test-device ids and keeps the application context
     * instead of the passed one, so createConsentRequest matches no id until entries are added and
     * the instance holds no Activity.
     */
    constructor(context: Context) {
        state = ArrayList<Any>()
        config = context.applicationContext
    }

    /**
     * Single-value form; config stays null, which registerRestorer treats as having no Recreator
     * yet.
     */
    constructor(first: Any?) {
        state = first
        config = null
    }

    constructor(first: Any?, second: Any?) {
        state = first
        config = second
    }

    // The arguments arrive in reverse order here.
    constructor(config: Any?, state: Any?, swapped: Boolean) {
        // The Boolean only selects this overload; its value is never read.
        this.state = state
        this.config = config
    }

    /**
     * Caption setup: state keeps the format list and config gets one empty TrackOutput slot per
     * format, so two formats give a two-element array of nulls for createTracks to fill.
     */
    constructor(list: List<*>) {
        state = list
        config = arrayOfNulls<TrackOutput>(list.size)
    }

    /**
     * Leaves both slots null.
     */
    constructor()

    companion object {
        @JvmStatic
        fun updatePlaybackNotification(delegate: SharedDelegate, playbackState: PlaybackStateCompat) {
            // Expects config to hold a ServiceHolder wrapping a RadioService. The service is
            // started once, tracked by isStarted, then promoted to the foreground with a
            // notification built from the playback state and finally shown tagged with the current
            // station id.
            val service = (delegate.config as ServiceHolder).service as RadioService
            if (!service.isStarted) {
                val intent = Intent(service.appContext, RadioService::class.java)
                // From API 26 a service started while the app may be in the background must be
                // started as a foreground service, hence the compat call there and plain
                // startService before.
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat.startForegroundService(service.appContext, intent)
                } else {
                    service.appContext.startService(intent)
                }
                // Set only after starting, so later updates skip the start call and just refresh
                // the notification.
                service.isStarted = true
            }
            val builder: NotificationBuilder = service.buildNotification(playbackState, true)
            // Kept in state so the same builder instance is passed to showNotification below.
            delegate.state = builder
            val notification: Notification = builder.build()
            if (Build.VERSION.SDK_INT >= 29) {
                ServiceStarter.startForeground(service, notification)
            } else {
                service.startForeground(1, notification)
            }
            service.showNotification(
                delegate.state as NotificationBuilder,
                service.playerManager.currentStation.getValue().id.toString()
            )
        }
    }

    override fun size2(): Int {
        // config must hold an ArrayList here; the result is its entry count.
        return (this.config as ArrayList<*>).size
    }

    override fun accept(client: Any?, taskSource: Any?) {
        // Sends a one-way transaction carrying the namespace from config and default session
        // options to the connected device, then records the task source as the session's pending
        // task. Only one pending task is kept: if one exists, the new source fails at once with an
        // ApiException of status 2001 instead of replacing it.
        val session = this.state as CastConnection
        val namespace = this.config as String
        val castClient = client as CastClientImpl
        val source = taskSource as TaskSource
        CastConnection.LOGGER
        // Throws before any parcel is written when the session is not connected.
        StateChecks.checkState("Not connected to device", session.isConnected())
        val context = castClient.context
        val options = SessionOptions(-1, -1, 0, true)
        val service: RemoteProxy = castClient.getService() as CastService
        val optionsParcel = SessionOptionsParcel(options)
        val parcel: Parcel = service.obtainParcel()
        parcel.writeString(namespace)
        ParcelWriter.writeParcelable(parcel, optionsParcel)
        service.transactOneway(parcel, 5)
        // The check and the assignment share the session lock, so two concurrent calls cannot both
        // become the pending task.
        synchronized(session.lock) {
            if (session.pendingTask == null) {
                session.pendingTask = source
                return
            }
            val status = Status(2001, null, null, null)
            source.setException(ApiException(status))
        }
    }

    /**
     * Rethrows an IOException captured by the stream in config after decoding; the bitmap goes
     * back to the pool first so it is not lost when the decode is reported as failed. With no
     * captured exception nothing happens and the caller keeps the bitmap.
     */
    @Throws(IOException::class)
    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapCache) {
        val exception: IOException? = (this.config as ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Returns the index of the first event time in config strictly greater than timeUs, or -1 if
     * none; the list must be sorted ascending. Example with [10, 20, 20, 30]: searching 20 may
     * land on either 20, and the loop steps forward past both to index 3; searching 15 misses and
     * yields -3, whose inv() is the insertion point 2.
     */
    override fun findIndex(timeUs: Long): Int {
        val boxedTimeUs: Long = timeUs
        MediaUtil.SDK_INT
        val timesUs = this.config as ArrayList<Long>
        var index: Int = Collections.binarySearch(timesUs, boxedTimeUs)
        if (index < 0) {
            index = index.inv()
        } else {
            val size = timesUs.size
            // Move past every entry equal to the searched time.
            while (++index < size && timesUs[index].compareTo(boxedTimeUs) == 0) {
            }
        }
        // An index equal to the size means every time is at or before timeUs, e.g. searching 30
        // above ends at 4 and gives -1.
        return if (index < timesUs.size) index else -1
    }

    /**
     * The device counts as a test device on an emulator, or when the hashed id from the context in
     * config is in the list in state; the request keeps a reference to this instance.
     */
    fun createConsentRequest(): ConsentRequest {
        val isTestDevice: Boolean = TestDevices.isEmulator() ||
            (this.state as ArrayList<*>).contains(TestDevices.hashedDeviceId(this.config as Context))
        return ConsentRequest(isTestDevice, this)
    }

    override suspend fun collect(collector: ValueCollector) {
        // Wraps the downstream collector with the predicate from config and collects the upstream
        // flow in state through it, so emission stops once the wrapper aborts.
        val whileCollector = WhileCollector(this.config as FlowPredicate, collector)
        try {
            (this.state as UpstreamFlow).collect(whileCollector)
        } catch (e: AbortFlowException) {
            // Only the abort raised by this collector ends the flow quietly.
            if (e.owner !== whileCollector) {
                throw e
            }
        }
    }

    fun consume(presentationTimeUs: Long, data: ByteReader) {
        // Nine bytes are two four-byte ints plus one byte, all read before their values are
        // checked; shorter payloads are skipped unread, while a mismatch still leaves those nine
        // bytes consumed. The TrackOutput array in config must already be filled by createTracks.
        if (data.bytesLeft() >= 9) {
            val startCode = data.readInt()
            val identifier = data.readInt()
            val typeCode = data.readUnsignedByte()
            // Only user data with the expected start code, identifier and type carries captions.
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                CaptionReader.consume(presentationTimeUs, data, this.config as Array<TrackOutput?>)
            }
        }
    }

    /**
     * Each key's bundle can be taken only once: it is removed after reading, and once the restored
     * bundle is empty it is dropped so later calls return null at once. An absent key returns null
     * and leaves the bundle unchanged. Calling before restoration throws IllegalStateException
     * from check.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        val savedState = this.state as SavedState
        check(savedState.isRestored) { "You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state" }
        val restored = savedState.restoredState as Bundle?
        if (restored == null) {
            return null
        } else {
            val returnValue: Bundle? = if (restored.containsKey(key)) BundleUtil.getBundle(key, restored) else null
            restored.remove(key)
            if (restored.isEmpty) {
                savedState.restoredState = null
            }
            return returnValue
        }
    }

    /**
     * Builds a new StoreRepository on every call, reading the work context from the factory in
     * state and asking the provider in config for the preference store.
     */
    override fun get(): Any {
        val context = (this.state as InstanceFactory).instance as WorkContext
        val store = (this.config as InstanceProvider).get() as PreferenceStore
        return StoreRepository(context, store)
    }

    /**
     * Creates an empty file named by state inside the store's files directory; an existing file is
     * left in place. IO failures are logged rather than thrown.
     */
    fun createMarkerFile() {
        val markerName = this.state as String
        try {
            val fileStore = this.config as FileStore
            File(fileStore.filesDir as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    /**
     * Logs the URL from state together with the error text, then completes the result in config
     * with null rather than an exception.
     */
    override fun onErrorResponse(error: zzapv?) {
        val message = error.toString()
        AdLogger.logError("Failed to load URL: " + (this.state as String?) + "\n" + message)
        (this.config as SettableResult).set(null)
    }

    override fun getEventTime(index: Int): Long {
        // Both bounds are checked, so an index outside 0 until the list size fails the argument
        // check before reaching the list.
        MediaChecks.checkArgument(index >= 0)
        val timesUs = this.config as ArrayList<Long>
        MediaChecks.checkArgument(index < timesUs.size)
        return timesUs[index]
    }

    /**
     * Creates one track per format in state, each with a freshly generated id, and stores it in
     * the matching slot of config. Every format must be a CEA-608 or CEA-708 caption type or the
     * check fails. The new format copies selection flags, language, accessibility channel and
     * initialization data from the source but takes its id from the generator.
     */
    fun createTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        var i = 0
        while (true) {
            val outputs = this.config as Array<TrackOutput?>
            // The loop ends once every slot of the array has been filled.
            if (i >= outputs.size) {
                return
            }
            idGenerator.generateNewId()
            idGenerator.maybeThrowUninitializedError()
            val trackOutput: TrackOutput = output.track(idGenerator.trackId, 3)
            val channelFormat = (this.state as List<*>)[i] as TrackFormat
            val mimeType: String? = channelFormat.sampleMimeType
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            MediaChecks.checkWithMessage("Invalid closed caption MIME type provided: $mimeType", isCaption)
            val builder = TrackFormatBuilder()
            idGenerator.maybeThrowUninitializedError()
            builder.id = idGenerator.formatId
            builder.sampleMimeType = mimeType
            builder.selectionFlags = channelFormat.selectionFlags
            builder.language = channelFormat.language
            builder.accessibilityChannel = channelFormat.accessibilityChannel
            builder.initializationData = channelFormat.initializationData
            trackOutput.format(TrackFormat(builder))
            outputs[i] = trackOutput
            i++
        }
    }

    /**
     * Runs the query for the given id through the Room query runner and returns the matching
     * history entry, or null.
     */
    fun findById(id: Int): HistoryStation? {
        val query = DaoQueryFunction(id, 7)
        return RoomQueryRunner.perform(this.database as AppDatabase_Impl, true, false, query) as HistoryStation?
    }

    /**
     * Registration happens under the saved-state lock and each key may be registered once; a
     * second registration with the same key throws IllegalArgumentException and keeps the first
     * provider.
     */
    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        val savedState = this.state as SavedState
        synchronized(savedState.lock) {
            val components = savedState.keyToProviders as LinkedHashMap<String, SavedStateProvider>
            if (components.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            } else {
                components.put(key, provider)
            }
        }
    }

    /**
     * Allowed only while saving state is still permitted. Creates a Recreator in config on first
     * use and reuses it afterwards, verifies the class has a no-argument constructor, and adds its
     * name to the Recreator's set, so repeated calls add nothing new.
     */
    fun registerRestorer() {
        val savedState = this.state as SavedState
        check(savedState.isAllowingSavingState) { "Can not perform this action after onSaveInstanceState" }
        val recreator = this.config as Recreator?
        this.config = recreator ?: Recreator(this)
        val classToBeRestored = androidx.lifecycle.j::class.java
        try {
            // Only the existence of a no-argument constructor is verified; nothing is
            // instantiated.
            classToBeRestored.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class " + classToBeRestored.simpleName + " must have default constructor in order to be automatically recreated",
                e
            )
        }
        val currentRecreator = this.config as Recreator?
        if (currentRecreator != null) {
            val className = classToBeRestored.name
            (currentRecreator.classes as LinkedHashSet<String>).add(className)
        }
    }

    /**
     * Assembles the consent request payload: app id from manifest meta-data, debug features for
     * test devices, stored consent values, locale, device, screen and app details. Throws
     * ConsentException when the application id meta-data is missing or empty.
     */
    fun buildConsentParams(activity: Activity?, consentCallback: ConsentHolder): ConsentRequestData {
        var request = consentCallback.request as ConsentRequest?
        val context: Context = this.state as Application
        if (request == null) {
            // A fresh delegate starts with an empty test-device list, so only emulator detection
            // can mark this default request as a test device.
            request = SharedDelegate(context).createConsentRequest()
        }
        val data = ConsentRequestData(0)
        data.storedValues = Collections.EMPTY_MAP
        data.debugFeatures = Collections.EMPTY_LIST

        val appIdParam: String?
        if (!TextUtils.isEmpty(null)) {
            appIdParam = null
        } else {
            var metaData: Bundle? = null
            try {
                // A missing package is swallowed, leaving metaData null, which then fails the
                // empty check below.
                metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
            } catch (e: PackageManager.NameNotFoundException) {
            }
            appIdParam = if (metaData != null) metaData.getString("com.google.android.gms.ads.APPLICATION_ID") else null
            if (TextUtils.isEmpty(appIdParam)) {
                throw ConsentException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">")
            }
        }
        data.appId = appIdParam

        val features: List<*>
        // Test devices get the previewing debug-messages feature; others get an empty list.
        if (!request.isTestDevice) {
            features = Collections.EMPTY_LIST
        } else {
            val debugList = ArrayList<Any>()
            features = debugList
            debugList.add(DebugFeature.PREVIEWING_DEBUG_MESSAGES)
        }
        data.debugFeatures = features
        data.storedValues = (this.config as ConsentStore).loadValues()
        data.tagForUnderAgeOfConsent = false
        // The default locale as a BCP 47 tag, e.g. en-US.
        data.languageCode = Locale.getDefault().toLanguageTag()

        val deviceInfo = DeviceInfo(11, 0.toByte())
        deviceInfo.platform = 1
        val sdkInt = Build.VERSION.SDK_INT
        deviceInfo.apiLevel = sdkInt
        deviceInfo.model = "Pixel 4"
        deviceInfo.platform = 2
        data.deviceInfo = deviceInfo

        val cfg: Configuration = context.resources.configuration
        context.resources.configuration
        val screenInfo = ScreenInfo(27, false)
        // Stays empty unless the API is 28 or higher and the activity's window reports a display
        // cutout.
        var cutoutRects: List<*> = Collections.EMPTY_LIST
        screenInfo.cutoutRects = cutoutRects
        screenInfo.widthDp = cfg.screenWidthDp
        screenInfo.heightDp = cfg.screenHeightDp
        screenInfo.density = context.resources.displayMetrics.density.toDouble()
        if (sdkInt >= 28) {
            // With no activity, window, attached insets or cutout, the safe-call chain yields null
            // and the empty list is kept.
            val window: Window? = activity?.window
            val view: View? = window?.decorView
            val insets: WindowInsets? = view?.rootWindowInsets
            val cutout: DisplayCutout? = insets?.displayCutout
            if (cutout != null) {
                val rects = ArrayList<CutoutRect>()
                cutoutRects = rects
                // Each non-null bounding rectangle is copied edge by edge into a CutoutRect.
                for (rect: Rect? in cutout.boundingRects) {
                    if (rect != null) {
                        val cutoutRect = CutoutRect()
                        cutoutRect.left = rect.left
                        cutoutRect.right = rect.right
                        cutoutRect.top = rect.top
                        cutoutRect.bottom = rect.bottom
                        rects.add(cutoutRect)
                    }
                }
            }
        }
        screenInfo.cutoutRects = cutoutRects
        data.screenInfo = screenInfo

        // A failed lookup leaves packageInfo null, so the version stays unset.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val appInfo = AppInfo(21)
        appInfo.packageName = context.packageName
        val appName: CharSequence? = context.packageManager.getApplicationLabel(context.applicationInfo)
        appInfo.appName = appName?.toString()
        if (packageInfo != null) {
            // From API 28 the full long version code is used; older APIs only offer the int
            // versionCode, widened to long.
            appInfo.version = java.lang.Long.toString(
                if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            )
        }
        data.appInfo = appInfo
        data.sdkInfo = LibraryInfo(5)
        return data
    }

    override fun getCuesAt(timeUs: Long): List<*> {
        // Uses the index found for timeUs among the times in config to pick the cue list at the
        // same position in state; a result of -1 gives an empty list.
        val index: Int = MediaUtil.binarySearchFloor(this.config as ArrayList<*>, timeUs, false)
        return if (index == -1) Collections.EMPTY_LIST else (this.state as ArrayList<*>)[index] as List<*>
    }

    /**
     * Does nothing when state holds no listener. For code 2001 in the third argument it first logs
     * the local sequence number and asks each queue listener of kind 1 on the media client to
     * refresh; entries of other kinds are skipped. The call is then forwarded to the listener.
     */
    override fun onMessageSendFailed(messageId: String?, inputBufferTimestampUs: Long, rendererIndex: Int, timeUs: RequestData?, isDecodeOnlyFrame: Long, isLastFrame: Long) {
        var rendererIndex: Int = rendererIndex
        val listener = this.state as ConnectivityListener?
        if (listener != null) {
            if (rendererIndex == 2001) {
                val holder = this.config as Holder
                val args = arrayOf<Any?>(holder.sequenceNumber)
                val logger = holder.logger
                Log.w(logger.tag, logger.format("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", *args))
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during a refresh do not disturb this loop.
                val listeners = (holder.session.remoteClient as MediaClient).listeners as CopyOnWriteArrayList<ListenerEntry>
                for (entry in listeners) {
                    when (entry.kind) {
                        1 -> (entry.target as QueueListener).refresh()
                        else -> {
                        }
                    }
                }
                rendererIndex = 2001
            }
            listener.onMessageSendFailed(messageId, inputBufferTimestampUs, rendererIndex, timeUs, isDecodeOnlyFrame, isLastFrame)
        }
    }

    override fun resetLength() {
        // Under the holder's own lock, sets the mark limit to the full buffer length.
        val lock = this.state as ByteHolder
        synchronized(lock) {
            lock.markLimit = lock.buf.size
        }
    }

    override fun forwardEvent(messageId: String?, inputBufferTimestampUs: Long, rendererIndex: Long, timeUs: Long) {
        // Passes the event to the listener in state, or drops it when there is none.
        val listener = this.state as ConnectivityListener?
        if (listener != null) {
            listener.forwardEvent(messageId, inputBufferTimestampUs, rendererIndex, timeUs)
        }
    }
}
